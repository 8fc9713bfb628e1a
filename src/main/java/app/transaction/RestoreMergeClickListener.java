package app.transaction;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.transaction.util.AppDataStore;
import app.transaction.data.BackupExporter;
import app.transaction.data.Product;

import com.stock.manager.LocalBackupActivity;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.exceptions.RealmError;

import java.io.File;

/**
 * Merges a backup into the current database: snapshots every current product and stock entry into
 * plain arrays, restores the backup file over the database, then re-inserts the snapshot into the
 * restored data.
 */
public class RestoreMergeClickListener implements View.OnClickListener {

    public final LocalBackupActivity.BackupListAdapter backupHolder;
    public final File backupFile;
        public final Dialog dialog;

                public RestoreMergeClickListener(LocalBackupActivity.BackupListAdapter backupHolder, File backupFile, Dialog dialog) {

            this.backupHolder = backupHolder;
            this.backupFile = backupFile;
            this.dialog = dialog;
        }

    @Override
    public void onClick(View view) {


        /**
         * Load all stored products from db into the shared store
         */

        RealmResults<Product> realmResults = backupHolder.activity.store.realm.where(Product.class).findAll();
        AppDataStore.productResults = realmResults;


        /**
         * Load all stored stock entries from db into the shared store
         */

        RealmResults<StockEntry> realmResults1 = backupHolder.activity.store.realm.where(StockEntry.class).findAll();
        AppDataStore.stockEntryResults = realmResults1;


        // The snapshot is copied out field by field into arrays before the restore, because the
        // live query results are tied to the database that is closed and replaced below. Product
        // arrays share one index, and so do stock entry arrays.
        final int products[] = new int[AppDataStore.productResults.size()];
        final String name[] = new String[AppDataStore.productResults.size()];
        final String code[] = new String[AppDataStore.productResults.size()];
        final String desc[] = new String[AppDataStore.productResults.size()];
        final long price[] = new long[AppDataStore.productResults.size()];
        final int tFor[] = new int[AppDataStore.stockEntryResults.size()];
        final String note[] = new String[AppDataStore.stockEntryResults.size()];
        final String desc1[] = new String[AppDataStore.stockEntryResults.size()];
        final String code1[] = new String[AppDataStore.stockEntryResults.size()];
        final String _Sdate[] = new String[AppDataStore.stockEntryResults.size()];
        final int qty[] = new int[AppDataStore.stockEntryResults.size()];
        final int transactionType[] = new int[AppDataStore.stockEntryResults.size()];
        final long amt[] = new long[AppDataStore.stockEntryResults.size()];
        final long uPrice[] = new long[AppDataStore.stockEntryResults.size()];
        // Index i of products, name, code, desc and price always describes the same product.
        for (int i = 0; i < AppDataStore.productResults.size(); i++) {
            Log.e("add p " + i, AppDataStore.productResults.get(i).getId() + " " + AppDataStore.productResults.get(i).getName());
            products[i] = AppDataStore.productResults.get(i).getId();
            name[i] = AppDataStore.productResults.get(i).getName();
            code[i] = AppDataStore.productResults.get(i).getImagePath();
            desc[i] = AppDataStore.productResults.get(i).getDescription();
            price[i] = AppDataStore.productResults.get(i).getPrice();
            Log.e("VALUES", products[i] + " " + name[i] + " " + code[i] + " " + desc[i] + " " + price[i]);
        }
        // tFor holds the product id each stock entry belongs to, and later decides which restored
        // product an entry is attached to.
        for (int i = 0; i < AppDataStore.stockEntryResults.size(); i++) {
            tFor[i] = AppDataStore.stockEntryResults.get(i).getId();
            note[i] = AppDataStore.stockEntryResults.get(i).getProductName();
            desc1[i] = AppDataStore.stockEntryResults.get(i).getDescription();
            code1[i] = AppDataStore.stockEntryResults.get(i).getImagePath();
            transactionType[i] = AppDataStore.stockEntryResults.get(i).getTransactionType();
            amt[i] = AppDataStore.stockEntryResults.get(i).getPurchasePrice();
            uPrice[i] = AppDataStore.stockEntryResults.get(i).getSellingPrice();
            qty[i] = AppDataStore.stockEntryResults.get(i).getQuantity();
            _Sdate[i] = AppDataStore.stockEntryResults.get(i).getDate();

        }
        Log.e("MERGE RESTORE", AppDataStore.restoredProducts.size() + " " + AppDataStore.restoredStockEntries.size() + " " + AppDataStore.productResults.size() + " " + AppDataStore.stockEntryResults.size());



        // The current database must be closed before the backup file is restored over it.
        if (!backupHolder.activity.store.realm.isClosed())
            backupHolder.activity.store.realm.close();
        // After this call, the database holds the backup's contents, and the arrays hold the data
        // from before the restore.
        new BackupExporter(backupHolder.activity).restore(backupFile, "Merge");


        Log.e("Open close", backupHolder.activity.store.realm.isClosed() + " " + products.length);
        // The handle may have been reopened during the restore, so it is closed again before a
        // fresh instance is opened.
        if (!backupHolder.activity.store.realm.isClosed())
            backupHolder.activity.store.realm.close();

        /**
         * Merge the previously loaded products and stock entries into the restored db
         */

        Realm realm1 = Realm.getDefaultInstance();

        // All inserts below run inside this one callback; a failed insert is logged and skipped
        // rather than ending the loop.
        realm1.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // With no products saved before the restore, nothing is merged, and the stock
                // entries are dropped even if some exist.
                if (products.length > 0) {


                    p:
                    for (int i = 0; i < products.length; i++) {
                        final Number numberResults;
                        Product existingProd;
                        StockEntry stockEntry;
                        int k;

                        existingProd = realm.where(Product.class).equalTo("id", products[i]).findFirst();

                        // An id that already exists in the restored data is kept when the name
                        // matches; when the name differs, the saved product gets a new id instead.
                        if (existingProd != null && existingProd.getId() == products[i]) {
                            /* Same id but another name: add as a new product with the next free id */
                            if (existingProd.getId() == products[i] && !existingProd.getName().equals(name[i])) {
                                // This reads the highest id now stored, and the new product takes
                                // that value plus one. For example, a maximum of 12 gives id 13.
                                // When the result is null, the product and its entries are
                                // skipped.
                                Number numberResults1 = realm.where(Product.class).max("id");

                                if (numberResults1 != null) {
                                    Product product1 = new Product();
                                    // parseInt on toString fails for values that do not parse as
                                    // an int.
                                    product1.setId(Integer.parseInt(numberResults1.toString()) + 1);
                                    product1.setName(name[i]);
                                    product1.setImagePath(code[i]);
                                    product1.setDescription(desc[i]);
                                    product1.setPrice(price[i]);
                                    if (RealmObject.isValid(product1)) {
                                        // numberResults keeps the value from before the insert, so
                                        // maximum + 1 on line 154 points the moved entries at the
                                        // id just given to product1.
                                        numberResults = numberResults1;

                                        try {
                                            realm.copyToRealm(product1);

                                            if (tFor.length > 0)
                                                for (int z = 0; z < tFor.length; z++) {
                                                    // Entries are matched on the old id, then re-pointed
                                                    // at the new id.
                                                    if (products[i] == tFor[z]) {
                                                        StockEntry stockEntry1 = new StockEntry();
                                                        stockEntry1.setId(Integer.parseInt(numberResults.toString()) + 1);
                                                        stockEntry1.setProductName(note[z]);
                                                        stockEntry1.setDescription(desc1[z]);
                                                        stockEntry1.setTransactionType(transactionType[z]);
                                                        stockEntry1.setSellingPrice(uPrice[z]);
                                                        stockEntry1.setPurchasePrice(amt[z]);
                                                        stockEntry1.setQuantity(qty[z]);
                                                        stockEntry1.setDate(_Sdate[z]);
                                                        stockEntry1.setImagePath(code1[z]);
                                                        if (RealmObject.isValid(stockEntry1)) {
                                                            Log.e("VALUES t", stockEntry1.getId() + " " + stockEntry1.getProductName() + " " + stockEntry1.getDescription() + " " + stockEntry1.getPurchasePrice());
                                                            try {
                                                                realm.insert(stockEntry1);
                                                            } catch (RealmError e) {
                                                                Log.e("Insert Err t", e.getMessage());
                                                            }
                                                        } else {
                                                            Log.e("INVALID P", "" + RealmObject.isValid(stockEntry1));
                                                        }

                                                    }

                                                }

                                        } catch (RealmError e) {
                                            Log.e("Insert Err", e.getMessage());
                                        }
                                    }
                                }
                                /* Same id and name: insert the matching stock entries */
                            } else if (existingProd.getId() == products[i] && existingProd.getName().equals(name[i])) {
                                // As in the other two branches, every entry of the product is
                                // added, whatever product name it was stored under.
                                if (tFor.length > 0) {


                                    for (k = 0; k < tFor.length; k++) {
                                        if (products[i] == tFor[k]) {
                                            stockEntry = new StockEntry();
                                            stockEntry.setId(tFor[k]);
                                            stockEntry.setProductName(note[k]);
                                            stockEntry.setDescription(desc1[k]);
                                            stockEntry.setTransactionType(transactionType[k]);
                                            stockEntry.setSellingPrice(uPrice[k]);
                                            stockEntry.setPurchasePrice(amt[k]);
                                            stockEntry.setQuantity(qty[k]);
                                            stockEntry.setDate(_Sdate[k]);
                                            stockEntry.setImagePath(code1[k]);
                                            if (RealmObject.isValid(stockEntry)) {
                                                Log.e("VALUES t", stockEntry.getId() + " " + stockEntry.getProductName() + " " + stockEntry.getDescription() + " " + stockEntry.getPurchasePrice());
                                                try {
                                                    realm.insert(stockEntry);
                                                } catch (RealmError e) {
                                                    Log.e("Insert Err t", e.getMessage());
                                                }
                                            } else {
                                                Log.e("INVALID P", "" + RealmObject.isValid(stockEntry));
                                            }

                                        }

                                    }
                                }
                            }
                            /**
                             * New product add to db
                             */
                        } else {

                            /**
                             * Create new product from pojo obj to hold product data
                             * keeping the id it had before the restore
                             */
                            Product product = new Product();
                            // A product missing from the restored data is re-created with its old
                            // id, so its stock entries can keep their product ids unchanged.
                            product.setId(products[i]);
                            product.setName(name[i]);
                            product.setImagePath(code[i]);
                            product.setDescription(desc[i]);
                            product.setPrice(price[i]);

                            if (RealmObject.isValid(product)) {
                                Log.e("VALUES", product.getId() + " " + product.getName() + " " + product.getImagePath() + " " + product.getPrice());
                                try {
                                    Log.e("CHECK", "" + RealmObject.isValid(product));
                                    // The product is inserted before its entries, so that they can
                                    // refer to it.
                                    realm.copyToRealm(product);
                                    /**
                                     * Insert the stock entries that belong to this product
                                     */
                                    if (tFor.length > 0)
                                        for (k = 0; k < tFor.length; k++) {

                                            if (products[i] == tFor[k]) {
                                                stockEntry = new StockEntry();
                                                stockEntry.setId(tFor[k]);
                                                stockEntry.setProductName(note[k]);
                                                stockEntry.setDescription(desc1[k]);
                                                stockEntry.setTransactionType(transactionType[k]);
                                                stockEntry.setSellingPrice(uPrice[k]);
                                                stockEntry.setPurchasePrice(amt[k]);
                                                stockEntry.setQuantity(qty[k]);
                                                stockEntry.setDate(_Sdate[k]);
                                                stockEntry.setImagePath(code1[k]);
                                                if (RealmObject.isValid(stockEntry)) {
                                                    Log.e("VALUES t", stockEntry.getId() + " " + stockEntry.getProductName() + " " + stockEntry.getDescription() + " " + stockEntry.getPurchasePrice());
                                                    try {
                                                        realm.insert(stockEntry);
                                                    } catch (RealmError e) {
                                                        Log.e("Insert Err t", e.getMessage());
                                                    }
                                                } else {
                                                    Log.e("INVALID P", "" + RealmObject.isValid(stockEntry));
                                                }

                                            }

                                        }


                                } catch (RealmError e) {
                                    Log.e("Insert Err", e.getMessage());
                                }
                            } else {
                                Log.e("INVALID P", "" + RealmObject.isValid(product));
                            }
                        }

                    }

                }
                // The toast is shown whether or not individual inserts failed.
                Log.e("TASK COMPLETE", "Executed merge data");
                Toast.makeText(backupHolder.activity.getApplicationContext(), "Data are Restore and Merged with Existing data", Toast.LENGTH_SHORT).show();

            }
        });
        // The instance opened for the merge is closed before the dialog goes away.
        realm1.close();
        // As after a Delete restore, the activity's realm is reopened and the lists reloaded.
        backupHolder.activity.store.realm = Realm.getDefaultInstance();
        backupHolder.activity.store.reload();
        dialog.dismiss();

    }
}
