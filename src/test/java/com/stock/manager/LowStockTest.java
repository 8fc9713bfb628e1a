/*
 * Stores products and stock entries, opens the Low Stock screen from the drawer, and reads which
 * rows it shows. Rows for products not low on stock stay in the list but are collapsed to zero
 * height. shownRows therefore counts only rows with height, and reads nothing while the list is
 * hidden. Each test stores its data before opening the screen.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.transaction.AddTransactionFragment;
import app.transaction.data.Product;

/** The Low Stock screen: which products it lists, its search, and its ways to add stock. */
public class LowStockTest extends AppTest {

    /**
     * Made per test instance; the stored entries decide each one's stock.
     */
    private final Product flour = product(1, "Flour", 40);
    private final Product sugar = product(2, "Sugar", 30);
    private final Product salt = product(3, "Salt", 10);

    private NavigationMainActivity nav;

    private Fragment openLowStock() {
        nav = startApp();
        return pick(nav, R.id.nav_low_stock);
    }

    /** "name = stock" of each row the list shows; rows over the threshold are collapsed. */
    static List<String> shownRows(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.low_stock_view);
        List<String> rows = new ArrayList<>();
        // The visibility check ends the loop at once when the list is hidden, giving an empty
        // result.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A zero-height row is one the screen collapsed, so it is left out.
            if (row.findViewById(R.id.low_stock_layout).getHeight() > 0) {
                rows.add(text(row, R.id.low_stock_product_name) + " " + text(row, R.id.final_stock));
            }
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsProductsAtOrUnderThreshold() {
        store(flour, sugar, salt, entry(flour, 0, 10, "1/3/2024"), entry(flour, 1, 5, "2/3/2024"),
                entry(sugar, 0, 6, "1/3/2024"), entry(salt, 0, 2, "1/3/2024"), entry(salt, 1, 4, "2/3/2024"));
        Fragment screen = openLowStock();
        // Flour and Salt are listed. Sugar, with a single entry of 6, is left out, and the same
        // entry alone gives the empty state in the last test.
        assertEquals(Arrays.asList("Flour ) = 5", "Salt ) = 0"), shownRows(screen));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.noStockLayout).getVisibility());
    }

    @Test
    public void searchNarrowsByName() {
        // Flour is well stocked: its row, the first, is collapsed, and then reused by the search.
        store(flour, sugar, salt, entry(flour, 0, 50, "1/3/2024"), entry(sugar, 0, 3, "1/3/2024"));
        Fragment screen = openLowStock();
        assertEquals(Arrays.asList("Sugar ) = 3", "Salt ) = 0"), shownRows(screen));
        SearchView search = (SearchView) ((Toolbar) nav.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The match ignores case: SA finds Salt but not Sugar. Clearing the query brings both rows
        // back.
        search.setQuery("SA", false);
        idle();
        assertEquals(Arrays.asList("Salt ) = 0"), shownRows(screen));
        search.setQuery("", false);
        idle();
        assertEquals(Arrays.asList("Sugar ) = 3", "Salt ) = 0"), shownRows(screen));
    }

    @Test
    public void addStockOpensStockInForThatProduct() {
        store(flour, salt, entry(flour, 0, 9, "1/3/2024"), entry(salt, 0, 4, "1/3/2024"));
        Fragment screen = openLowStock();
        RecyclerView list = screen.getView().findViewById(R.id.low_stock_view);
        // Child 0 is Flour's collapsed row, so child 1 is Salt's.
        tap(list.getChildAt(1).findViewById(R.id.add_stock));
        Fragment add = shown(nav);
        assertTrue(add instanceof AddTransactionFragment);
        // POSITION holds 3, the first value Salt was made with, not its row index 1.
        assertEquals(3, add.getArguments().getInt("POSITION"));
        assertTrue(add.getArguments().getBoolean("EDIT"));
        View form = add.getView();
        assertEquals("Stock In", text(form, R.id.txtTransactionType));
        assertEquals("Salt", text(form, R.id.txtProduct));
        assertEquals("Stock In Hand : 4", text(form, R.id.txtStockInHand));
    }

    @Test
    public void noLowStockShowsEmptyStateThatOpensStockIn() {
        store(sugar, entry(sugar, 0, 6, "1/3/2024"));
        Fragment screen = openLowStock();
        View empty = screen.getView().findViewById(R.id.noStockLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.low_stock_view).getVisibility());
        // Tapping the empty state goes to the stock-in form.
        tap(empty);
        Fragment add = shown(nav);
        assertTrue(add instanceof AddTransactionFragment);
        assertEquals("Stock In", text(add.getView(), R.id.txtTransactionType));
    }
}
