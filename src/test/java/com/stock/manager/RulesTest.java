/*
 * Checks the filter on one product's transaction list, reached the real way: Products, row detail,
 * Transactions. Apple has four entries around the end of February 2024, and Bread has one among
 * them. If a filter lost the product restriction, the Bread row would appear and fail the Apple
 * check in dates. The helpers open the filter dialog, confirm a date in a DatePickerDialog and
 * read the shown dates.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.transaction.ProductListFragment;
import app.transaction.TransactionListFragment;
import app.transaction.data.Product;

/** Rules the jobs rest on, through the code that applies them. */
public class RulesTest extends AppTest {

    /**
     * One product's transactions (Products, detail, Transactions): the filter keeps to that product
     * for a direction, for a date range across a month end compared as dates (not as text, where
     * "1/3" sorts before "29/2"), and on reset.
     */
    @Test
    public void productTransactionsFilterStaysOnProduct() {
        Product apple = product(1, "Apple", 25);
        Product bread = product(2, "Bread", 10);
        // Apple has out 2, in 10, out 4 and in 3, so its on-hand figure is 13 - 6 = 7.
        store(apple, bread, entry(apple, 1, 2, "28/2/2024"), entry(apple, 0, 10, "1/3/2024"), entry(bread, 0, 5, "2/3/2024"),
                entry(apple, 1, 4, "5/3/2024"), entry(apple, 0, 3, "10/3/2024"));
        NavigationMainActivity nav = startApp();
        ProductListFragment products = (ProductListFragment) pick(nav, R.id.nav_products);
        tap(row(products.getView().findViewById(R.id.product_list), 0));
        tap(lastDialog().findViewById(R.id.btnTransactions));
        TransactionListFragment list = (TransactionListFragment) shown(nav);

        Dialog filter = filter(list);
        tap(filter.findViewById(R.id.filterOut));
        tap(filter.findViewById(R.id.btnApplyFilter));
        // Rows are listed newest first, and only Apple's two outgoing entries remain.
        assertEquals(Arrays.asList("5/3/2024", "28/2/2024"), dates(list));

        filter = filter(list);
        tap(filter.findViewById(R.id.filterAll));
        tap(filter.findViewById(R.id.dateFilterCheckBox));
        tap(filter.findViewById(R.id.filterFromDate));
        // The first date picker is found by its DialogFragment tag. DatePickerDialog months start
        // at 0, so (1, 29) is 29 February and (2, 5) is 5 March.
        pickDate((DatePickerDialog) ((DialogFragment) list.getFragmentManager().findFragmentByTag("datePicker")).getDialog(), 1, 29);
        tap(filter.findViewById(R.id.filterToDate));
        pickDate((DatePickerDialog) lastDialog(), 2, 5);
        tap(filter.findViewById(R.id.btnApplyFilter));
        // The range from 29/2 to 5/3 keeps 1/3 and 5/3 and drops 28/2, with the direction back to
        // all.
        assertEquals(Arrays.asList("5/3/2024", "1/3/2024"), dates(list));

        tap(filter(list).findViewById(R.id.btnResetFilter));
        assertEquals(Arrays.asList("10/3/2024", "5/3/2024", "1/3/2024", "28/2/2024"), dates(list));
        assertEquals("On hand : 7", list.stockOnHandView.getText().toString());
    }

    private static Dialog filter(TransactionListFragment list) {
        tap(list.filterButton);
        return lastDialog();
    }

    /**
     * Sets a date in 2024 and confirms it with the positive button, which hands it to the filter
     * dialog.
     */
    private static void pickDate(DatePickerDialog picker, int month, int day) {
        picker.updateDate(2024, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The dates of the shown rows, top to bottom; every row must be Apple's. */
    private static List<String> dates(TransactionListFragment list) {
        RecyclerView rows = list.transactionListView;
        List<String> dates = new ArrayList<>();
        // A hidden list counts as empty, so its adapter is not read.
        for (int i = 0; rows.getVisibility() == View.VISIBLE && i < rows.getAdapter().getItemCount(); i++) {
            assertEquals("Apple", rowText(rows, i, R.id.txtTransactionProduct));
            dates.add(rowText(rows, i, R.id.txtTransactionDate));
        }
        return dates;
    }
}
