package app.transaction.util;

import java.util.ArrayList;
import java.util.List;

import app.transaction.StockEntry;
import app.transaction.data.Product;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The one store every screen shares: the screen size and the scaling of design units to pixels
 * (a 720 x 1280 design), the open realm, and the products and stock entries last read from it.
 */
public class AppDataStore {
    private static AppDataStore instance;

    public static String packageName;
    public static ArrayList<Product> products = new ArrayList<>();
    // Stock entries in the order they were stored, oldest first.
    public static ArrayList<StockEntry> stockEntries = new ArrayList<>();
    public static RealmResults<Product> productResults;
    public static RealmResults<StockEntry> stockEntryResults;
    public static List<Product> restoredProducts = new ArrayList<>();
    public static List<StockEntry> restoredStockEntries = new ArrayList<>();

    public int screenWidth;
    public int screenHeight;
    public int inCount;
    public int outCount;
    public Realm realm;

    public static AppDataStore getInstance() {
        if (instance == null) {
            instance = new AppDataStore();
        }
        return instance;
    }

    public int scaleWidth(int size) {
        // Integer math, multiplied before dividing so small sizes keep precision: 100 on a
        // 1080-wide screen gives 100 * 1080 / 720 = 150, and any remainder is dropped.
        return size * screenWidth / 720;
    }

    public int scaleHeight(int size) {
        // Same scaling for height: 100 on a 1920-high screen gives 100 * 1920 / 1280 = 150.
        return size * screenHeight / 1280;
    }

    /** Reads every product and stock entry of the open realm into the lists. */
    public void reload() {
        products.clear();
        // realm must be set and open first; both lists are replaced whole.
        products.addAll(realm.where(Product.class).findAll());
        stockEntries.clear();
        stockEntries.addAll(realm.where(StockEntry.class).findAll());
    }
}
