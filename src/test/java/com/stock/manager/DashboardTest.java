/*
 * These tests cover the dashboard that startApp shows first. They check its list of recent
 * transactions, the detail dialog a row opens, and its two shortcuts to the product list and the
 * stock-in form.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.product.manager.R;

import org.junit.Test;

import app.transaction.AddTransactionFragment;
import app.transaction.DashboardFragment;
import app.transaction.ProductListFragment;
import app.transaction.StockEntry;
import app.transaction.data.Product;

/** The dashboard: recent transactions with their details, and its two shortcuts. */
public class DashboardTest extends AppTest {

    @Test
    public void listsTenNewestTransactionsAndShowsDetail() {
        Product ink = product(3, "Ink", 40);
        StockEntry[] entries = new StockEntry[11];
        for (int i = 0; i < entries.length; i++) {
            // Eleven entries with quantity i + 1 and day i + 1, alternating in (even i) and out
            // (odd i). The newest is i = 10: stock in, quantity 11, dated 11/3/2024.
            entries[i] = entry(ink, i % 2, i + 1, (i + 1) + "/3/2024");
        }
        store(ink);
        store(entries);
        DashboardFragment dashboard = (DashboardFragment) shown(startApp());
        // Only ten of the eleven are listed, and the row count counts products, not entries.
        assertEquals(10, dashboard.transactionList.getAdapter().getItemCount());
        assertEquals("1 products", dashboard.productCountText.getText().toString());

        tap(row(dashboard.transactionList, 0));
        assertEquals("Stock In", text(R.id.txtDetailTitle));
        assertEquals("Product : Ink", text(R.id.txtDetailProduct));
        assertEquals("Quantity : 11", text(R.id.txtDetailQuantity));
        assertEquals("Date : 11/3/2024", text(R.id.txtDetailDate));
    }

    @Test
    public void productsShortcutOpensProducts() {
        NavigationMainActivity nav = startApp();
        tap(((DashboardFragment) shown(nav)).productListLayout);
        assertTrue(shown(nav) instanceof ProductListFragment);
    }

    @Test
    public void addTransactionShortcutOpensStockInWithBackEntry() {
        NavigationMainActivity nav = startApp();
        FragmentManager fragments = nav.getSupportFragmentManager();
        // The count is taken before the tap, so the check does not depend on what startApp leaves
        // on the back stack.
        int entries = fragments.getBackStackEntryCount();
        tap(((DashboardFragment) shown(nav)).addProductButton);

        AddTransactionFragment form = (AddTransactionFragment) shown(nav);
        assertEquals("Stock In", form.typeText.getText().toString());
        // The shortcut adds one back stack entry, which is why Back returns to the dashboard.
        assertEquals(entries + 1, fragments.getBackStackEntryCount());
        nav.onBackPressed();
        idle();
        assertTrue(shown(nav) instanceof DashboardFragment);
    }

    /**
     * Reads a text view of the latest dialog, here the transaction detail.
     */
    private static String text(int id) {
        return ((TextView) lastDialog().findViewById(id)).getText().toString();
    }
}
