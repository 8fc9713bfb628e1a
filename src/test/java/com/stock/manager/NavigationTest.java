package com.stock.manager;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import app.transaction.DashboardFragment;

/** The launcher leads, by a tap on its icon, to the navigation screen showing the dashboard. */
public class NavigationTest extends AppTest {

    @Test
    public void iconOpensDashboard() {
        NavigationMainActivity nav = startApp();
        DashboardFragment dashboard = (DashboardFragment) shown(nav);
        // With nothing stored, the dashboard counts zero products and shows its no-transactions
        // text.
        assertEquals("0 products", dashboard.productCountText.getText().toString());
        assertEquals(View.VISIBLE, dashboard.noTransactionText.getVisibility());
    }
}
