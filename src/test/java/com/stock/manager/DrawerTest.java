/*
 * Drives the drawer of a freshly started NavigationMainActivity and checks, for each item, the
 * fragment shown, the toolbar title and any activity or chooser it starts. A new activity is made
 * before every test, so each test begins on the dashboard. A back press either returns to the
 * dashboard or, on the dashboard itself, raises an exit dialog. Each of that dialog's three
 * buttons is checked in its own test. Started intents are read from the Robolectric shadow, where
 * each read takes the next one queued.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.product.manager.R;

import org.junit.Before;
import org.junit.Test;

import app.transaction.AddProductFragment;
import app.transaction.AddTransactionFragment;
import app.transaction.DashboardFragment;
import app.transaction.LowStockFragment;
import app.transaction.ProductListFragment;
import app.transaction.TransactionListFragment;

/** The navigation screen: its first screen, every drawer item, and the exit dialog on back. */
public class DrawerTest extends AppTest {

    /**
     * MARKET is the store-app link the rate actions are expected to start. PAGE is the web page
     * used when no store app takes that link, and the text the share item sends ends with it.
     */
    private static final String MARKET = "market://details?id=com.product.manager";
    private static final String PAGE = "https://play.google.com/store/apps/details?id=com.product.manager";

    private NavigationMainActivity nav;

    @Before
    public void start() {
        nav = startApp();
    }

    private String title() {
        return ((Toolbar) nav.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Pressing back on the dashboard raises the dialog. The idle lets it show before lastDialog is
     * read, and the check makes later taps act on a visible dialog. Call this only while the
     * dashboard is shown, since back from any other screen returns to the dashboard instead.
     */
    private Dialog exitDialog() {
        nav.onBackPressed();
        idle();
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls read two separate starts,
     * as in rateWithoutStoreAppOpensStorePage.
     */
    private String nextStarted() {
        return shadowOf(nav).getNextStartedActivity().getDataString();
    }

    @Test
    public void dashboardFirst() {
        assertTrue(shown(nav) instanceof DashboardFragment);
        assertEquals("Dashboard", title());
    }

    @Test
    public void screenItemsOpenTheirScreens() {
        // Columns: drawer item id, expected fragment class, toolbar title, and the transaction
        // type label, or null for screens without one. Both stock items share one fragment class
        // and differ only in that label. The rows are picked in turn on the same activity, ending
        // back on the dashboard.
        Object[][] items = {
                {R.id.nav_products, ProductListFragment.class, "Products", null},
                {R.id.nav_products_in, AddTransactionFragment.class, "Add Transaction", "Stock In"},
                {R.id.nav_products_out, AddTransactionFragment.class, "Add Transaction", "Stock Out"},
                {R.id.nav_add_products, AddProductFragment.class, "Add Product", null},
                {R.id.nav_all_transaction, TransactionListFragment.class, "All Transactions", null},
                {R.id.nav_low_stock, LowStockFragment.class, "Low Stock", null},
                {R.id.nav_dashboard, DashboardFragment.class, "Dashboard", null},
        };
        for (Object[] item : items) {
            Fragment screen = pick(nav, (Integer) item[0]);
            assertEquals(item[1], screen.getClass());
            assertEquals(item[2], title());
            if (item[3] != null) {
                assertEquals(item[3], ((TextView) screen.getView().findViewById(R.id.txtTransactionType)).getText().toString());
            }
        }
    }

    @Test
    public void shareSendsStoreLink() {
        pick(nav, R.id.nav_share);
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(PAGE));
    }

    @Test
    public void rateOpensStoreApp() {
        pick(nav, R.id.nav_rate_us);
        assertEquals(MARKET, nextStarted());
    }

    @Test
    public void rateWithoutStoreAppOpensStorePage() {
        // With only a browser taking links, both the drawer's rate item and the exit dialog's rate
        // button fall back to PAGE.
        onlyBrowserOpensLinks();
        pick(nav, R.id.nav_rate_us);
        assertEquals(PAGE, nextStarted());
        tap(exitDialog().findViewById(R.id.rate_btn));
        assertEquals(PAGE, nextStarted());
    }

    @Test
    public void settingsOpensSettingsAndLeaves() {
        pick(nav, R.id.nav_settings);
        // Settings is started in place of the drawer screen, which finishes.
        assertTrue(follow(nav) instanceof Settings);
        assertTrue(nav.isFinishing());
    }

    @Test
    public void backElsewhereReturnsToDashboard() {
        pick(nav, R.id.nav_low_stock);
        nav.onBackPressed();
        idle();
        assertTrue(shown(nav) instanceof DashboardFragment);
        assertEquals("Dashboard", title());
    }

    @Test
    public void exitDialogRateOpensStoreApp() {
        Dialog dialog = exitDialog();
        tap(dialog.findViewById(R.id.rate_btn));
        assertEquals(MARKET, nextStarted());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogStayKeepsDashboard() {
        Dialog dialog = exitDialog();
        tap(dialog.findViewById(R.id.no_btn));
        assertFalse(dialog.isShowing());
        assertFalse(nav.isFinishing());
        assertTrue(shown(nav) instanceof DashboardFragment);
    }

    @Test
    public void exitDialogExitClosesApp() {
        Dialog dialog = exitDialog();
        tap(dialog.findViewById(R.id.yes_btn));
        assertFalse(dialog.isShowing());
        assertTrue(nav.isFinishing());
    }
}
