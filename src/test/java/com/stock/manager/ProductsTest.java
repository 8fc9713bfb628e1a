/*
 * Covers the drawer's Products screen. Two products are stored before each test: Apple, with net
 * stock 9 at price 25, and Bread, with net stock -3 at price 10. The list totals, the search, the
 * detail dialog a row opens, and the screens its Edit, Delete and Transactions buttons lead to are
 * each checked against these numbers. Delete is also checked in Realm directly: the product by its
 * id, and the entries by their id field.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Before;
import org.junit.Test;

import app.transaction.AddProductFragment;
import app.transaction.ProductListFragment;
import app.transaction.StockEntry;
import app.transaction.TransactionListFragment;
import app.transaction.data.Product;
import io.realm.Realm;

/** The drawer's Products screen: totals, search, and the detail dialog of a row with its actions. */
public class ProductsTest extends AppTest {

    /**
     * Set by openProducts; tests read it before a dialog action and use shown(nav) for the
     * fragment shown afterwards.
     */
    private NavigationMainActivity nav;
    private ProductListFragment products;

    /** Apple: in 10 and 3, out 4, at 25. Bread: in 5, out 8 (more out than in), at 10. */
    @Before
    public void openProducts() {
        Product apple = product(1, "Apple", 25);
        Product bread = product(2, "Bread", 10);
        store(apple, bread, entry(apple, 0, 10, "1/3/2024"), entry(apple, 0, 3, "2/3/2024"),
                entry(apple, 1, 4, "3/3/2024"), entry(bread, 0, 5, "1/3/2024"), entry(bread, 1, 8, "2/3/2024"));
        nav = startApp();
        products = (ProductListFragment) pick(nav, R.id.nav_products);
    }

    /**
     * Reads a TextView of the products fragment's view, by id, as a string.
     */
    private String text(int id) {
        return ((TextView) products.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void totalsSumStockAndValueOverProducts() {
        assertEquals("Total Products : 2", text(R.id.totalProducts));
        // 9 + (5 - 8) and 9 x 25 + (-3) x 10: the totals are not clamped, unlike the rows.
        assertEquals("Total Stock : 6", text(R.id.totalStock));
        assertEquals("Total Purchase Price : 195", text(R.id.totalProductPrice));
        RecyclerView list = products.getView().findViewById(R.id.product_list);
        assertEquals("Total Stock : 0", rowText(list, 1, R.id.product_stock));
    }

    @Test
    public void searchNarrowsListByName() {
        MenuItem search = NavigationMainActivity.toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        RecyclerView list = products.getView().findViewById(R.id.product_list);
        // Typed letters narrow the list; deleting them widens it again.
        String[] queries = {"A", "AP", "A", "BRE"};
        // Expected list sizes after each query. "A" keeps both products because Bread contains an
        // a, so matching is a case-insensitive substring and not a prefix. "AP" keeps only Apple,
        // and "BRE" keeps only Bread.
        int[] counts = {2, 1, 2, 1};
        for (int i = 0; i < queries.length; i++) {
            ((SearchView) search.getActionView()).setQuery(queries[i], false);
            // Runs pending main-looper work so the adapter count reflects the query just set.
            idle();
            assertEquals(queries[i], counts[i], list.getAdapter().getItemCount());
        }
        assertEquals("Bread", rowText(list, 0, R.id.product_name));
        // Collapsing the search view must bring back the full list of two.
        search.collapseActionView();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensDetailDialog() {
        Dialog detail = openDetail(0);
        assertEquals("Apple", dialogText(detail, R.id.txtProductName));
        // Apple's detail shows 10 + 3 = 13 in, 4 out, 9 in hand, and a stock value of 9 x 25 = 225
        // at buy rate 25.
        assertEquals("13", dialogText(detail, R.id.txtTotalIn));
        assertEquals("4", dialogText(detail, R.id.txtTotalOut));
        assertEquals("9", dialogText(detail, R.id.txtInHand));
        assertEquals("225", dialogText(detail, R.id.txtStockPrice));
        assertEquals("25", dialogText(detail, R.id.txtBuyRate));
    }

    @Test
    public void detailEditOpensProductForm() {
        // Row 1 is Bread. Edit opens the product form filled with id 2 as the batch number, the
        // name and the price 10.
        tap(openDetail(1).findViewById(R.id.btnEdit));
        AddProductFragment form = (AddProductFragment) shown(nav);
        assertEquals("2", ((EditText) form.getView().findViewById(R.id.batchNoInput)).getText().toString());
        assertEquals("Bread", ((EditText) form.getView().findViewById(R.id.productNameInput)).getText().toString());
        assertEquals("10", ((EditText) form.getView().findViewById(R.id.priceInput)).getText().toString());
    }

    @Test
    public void detailDeleteRemovesProductAndTransactions() {
        tap(openDetail(0).findViewById(R.id.btnDelete));
        // Delete asks for confirmation first; btnYes in the dialog shown last confirms it.
        tap(lastDialog().findViewById(R.id.btnYes));
        Realm realm = Realm.getDefaultInstance();
        assertNull(realm.where(Product.class).equalTo("id", 1).findFirst());
        // Entries are tied to a product through their id field. Apple's id 1 must have no entries
        // left, while Bread's two remain.
        assertEquals(0, realm.where(StockEntry.class).equalTo("id", 1).findAll().size());
        assertEquals(2, realm.where(StockEntry.class).equalTo("id", 2).findAll().size());
        realm.close();
        // After the delete, the list is read from the fragment navigation now shows, not from the
        // products field.
        ProductListFragment reloaded = (ProductListFragment) shown(nav);
        RecyclerView list = reloaded.getView().findViewById(R.id.product_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bread", rowText(list, 0, R.id.product_name));
    }

    @Test
    public void detailTransactionsListsThatProduct() {
        tap(openDetail(1).findViewById(R.id.btnTransactions));
        TransactionListFragment transactions = (TransactionListFragment) shown(nav);
        assertEquals("Bread", NavigationMainActivity.toolbar.getTitle().toString());
        // The static transactions list holds what the screen shows; both of its entries must carry
        // Bread's id 2.
        assertEquals(2, TransactionListFragment.transactions.size());
        for (StockEntry entry : TransactionListFragment.transactions) {
            assertEquals(2, entry.getId());
        }
        // On hand is 5 - 8 = -3 and is shown unclamped here, unlike Bread's product row.
        assertEquals("On hand : -3", ((TextView) transactions.getView().findViewById(R.id.stockOnHandView)).getText().toString());
    }

    /**
     * Taps the row at the given position and returns the dialog shown last, which is that row's
     * detail dialog.
     */
    private Dialog openDetail(int position) {
        RecyclerView list = products.getView().findViewById(R.id.product_list);
        tap(row(list, position));
        return lastDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
