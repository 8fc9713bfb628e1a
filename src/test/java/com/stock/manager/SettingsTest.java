/*
 * Tests the Settings screen with one product, Flour at price 40, created for each test instance.
 * Edits to the threshold field are read back from PreferenceManager at once. The low-stock screen,
 * reached after going back, shows their effect. Clearing all data is checked in Realm and in the
 * in-memory lists that AppDataStore holds.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;
import com.stock.manager.utils.PreferenceManager;

import org.junit.Test;

import java.util.Collections;

import app.transaction.StockEntry;
import app.transaction.data.Product;
import app.transaction.util.AppDataStore;
import io.realm.Realm;

/** The Settings screen: the low-stock threshold and clearing all data. */
public class SettingsTest extends AppTest {

    private final Product flour = product(1, "Flour", 40);

    @Test
    public void lowStockThresholdIsStoredAndUsed() {
        store(flour, entry(flour, 0, 8, "1/3/2024"));
        Settings settings = openSettings();
        EditText threshold = settingsRow(settings, 0).findViewById(R.id.txtStockWarning);
        // 5 is the threshold before any edit, and an empty field brings it back to 5.
        assertEquals("5", threshold.getText().toString());
        threshold.setText("3");
        assertEquals(3, PreferenceManager.getLowStock());
        // A number too large for the threshold leaves it as it was.
        threshold.setText("99999999999");
        assertEquals(3, PreferenceManager.getLowStock());
        threshold.setText("");
        assertEquals(5, PreferenceManager.getLowStock());
        // Flour has exactly 8 in stock and is listed once the threshold is 8, so a stock equal to
        // the threshold counts as low.
        threshold.setText("8");

        settings.onBackPressed();
        NavigationMainActivity nav = (NavigationMainActivity) follow(settings);
        Fragment lowStock = pick(nav, R.id.nav_low_stock);
        assertEquals(Collections.singletonList("Flour ) = 8"), LowStockTest.shownRows(lowStock));
    }

    @Test
    public void clearAllDataEmptiesProductsAndEntries() {
        store(flour, entry(flour, 0, 2, "1/3/2024"));
        Settings settings = openSettings();
        // Row 6 of the settings list clears all data, after a confirmation dialog.
        tap(settingsRow(settings, 6));
        Dialog confirm = lastDialog();
        tap(confirm.findViewById(R.id.btnYes));
        assertFalse(confirm.isShowing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(Product.class).findAll().size());
        assertEquals(0, realm.where(StockEntry.class).findAll().size());
        realm.close();

        settings.onBackPressed();
        NavigationMainActivity nav = (NavigationMainActivity) follow(settings);
        // The cached product and entry lists must be emptied too, not only the database.
        assertTrue(AppDataStore.products.isEmpty());
        assertTrue(AppDataStore.stockEntries.isEmpty());
        Fragment lowStock = pick(nav, R.id.nav_low_stock);
        assertEquals(View.VISIBLE, lowStock.getView().findViewById(R.id.noStockLayout).getVisibility());
    }
}
