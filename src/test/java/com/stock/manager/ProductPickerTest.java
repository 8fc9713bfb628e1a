/*
 * Drives the product picker that opens from the add-transaction form. Each test stores data, opens
 * the app, picks the products-in screen and taps the product field, then checks what the picker
 * lists and where its taps lead. The nav field keeps the navigation activity from openPicker, so a
 * test can read the form after the picker closes. Both ways out to a new product, the menu and the
 * empty state, must finish the picker and reach navigation with ADD_PRODUCT_FLAG set.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Test;

import app.transaction.AddProductFragment;
import app.transaction.AddTransactionFragment;
import app.transaction.data.Product;

/** The product picker that the add-transaction form's product field opens. */
public class ProductPickerTest extends AppTest {

    /**
     * Set by openPicker and read later through shown(nav) to get the form the picker returns to.
     */
    private NavigationMainActivity nav;

    private ProductList openPicker() {
        nav = startApp();
        AddTransactionFragment form = (AddTransactionFragment) pick(nav, R.id.nav_products_in);
        tap(form.getView().findViewById(R.id.txtProduct));
        return (ProductList) follow(nav);
    }

    @Test
    public void pickingProductFillsTransactionForm() {
        Product apple = product(1, "Apple", 25);
        Product bread = product(2, "Bread", 10);
        // Entry type 0 is stock in and 1 is stock out, so Bread has 7 in and 2 out, and the form
        // must report 7 - 2 = 5 in hand.
        store(apple, bread, entry(bread, 0, 7, "1/3/2024"), entry(bread, 1, 2, "2/3/2024"));
        ProductList picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.product_list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Apple", rowText(list, 0, R.id.product_name));

        // Row 1 is Bread. A tap must close the picker and fill the form with Bread's name, stock
        // in hand and price 10.
        tap(row(list, 1));
        assertTrue(picker.isFinishing());
        AddTransactionFragment form = (AddTransactionFragment) shown(nav);
        assertEquals("Bread", ((TextView) form.getView().findViewById(R.id.txtProduct)).getText().toString());
        assertEquals("Stock In Hand : 5", ((TextView) form.getView().findViewById(R.id.txtStockInHand)).getText().toString());
        assertEquals("10", form.purchasePriceInput.getText().toString());
    }

    @Test
    public void addProductMenuOpensProductForm() {
        store(product(1, "Apple", 25));
        ProductList picker = openPicker();
        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add_product, 0);
        assertAddProductForm(picker);
    }

    @Test
    public void emptyStateOpensProductForm() {
        ProductList picker = openPicker();
        View empty = picker.findViewById(R.id.noProductLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.product_list_view).getVisibility());
        tap(empty);
        assertAddProductForm(picker);
    }

    /**
     * Shared ending for both routes into the product form: the picker finishes, and the activity
     * it leads to has ADD_PRODUCT_FLAG true and shows the add-product fragment with its title and
     * a visible Clear button.
     */
    private static void assertAddProductForm(ProductList picker) {
        assertTrue(picker.isFinishing());
        NavigationMainActivity next = (NavigationMainActivity) follow(picker);
        assertTrue(next.getIntent().getBooleanExtra("ADD_PRODUCT_FLAG", false));
        AddProductFragment form = (AddProductFragment) shown(next);
        assertEquals(next.getString(R.string.add_products), NavigationMainActivity.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.btnClear).getVisibility());
    }
}
