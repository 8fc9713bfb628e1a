/*
 * Covers the All Transactions screen with two products: Ink, with 10 and 3 in and 2 out, and Pen,
 * with 4 out. Together that gives in 13, out 6 and on hand 7. Each test opens the list fresh;
 * filter taps the filter button and returns the dialog it shows, and dates reads the shown rows
 * top to bottom. The export test writes a report and checks that the file is a PDF. It then finds
 * the report listed, with size and time, in the report list opened from Settings.
 */
package com.stock.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.product.manager.R;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.transaction.TransactionListFragment;
import app.transaction.data.Product;

/** All Transactions: the list with its totals, the filter dialog and the PDF export. */
public class TransactionListTest extends AppTest {

    private TransactionListFragment openList() {
        Product ink = product(3, "Ink", 40);
        Product pen = product(2, "Pen", 10);
        // Entries are stored out of date order, and the list must show them newest first.
        store(ink, pen, entry(ink, 0, 10, "1/3/2024"), entry(pen, 1, 4, "5/3/2024"), entry(ink, 0, 3, "10/3/2024"),
                entry(ink, 1, 2, "20/3/2024"));
        return (TransactionListFragment) pick(startApp(), R.id.nav_all_transaction);
    }

    @Test
    public void listsEveryEntryWithTotals() {
        TransactionListFragment list = openList();
        assertArrayEquals(new String[]{"20/3/2024", "10/3/2024", "5/3/2024", "1/3/2024"}, dates(list));
        assertEquals("In : 13", list.stockInView.getText().toString());
        assertEquals("Out : 6", list.stockOutView.getText().toString());
        assertEquals("On hand : 7", list.stockOnHandView.getText().toString());
    }

    @Test
    public void filterByDirectionAndReset() {
        TransactionListFragment list = openList();
        Dialog filter = filter(list);
        // The dialog is wide enough for each type and button to show its text, so each can be tapped.
        for (int id : new int[]{R.id.filterAll, R.id.filterIn, R.id.filterOut, R.id.btnResetFilter, R.id.btnCloseFilter, R.id.btnApplyFilter}) {
            TextView shown = filter.findViewById(id);
            // The width needed is the measured text plus the total padding on both sides; a
            // narrower view would cut off its label.
            float needed = shown.getPaint().measureText(shown.getText().toString()) + shown.getTotalPaddingLeft() + shown.getTotalPaddingRight();
            assertTrue(shown.getText() + " is " + shown.getWidth() + " px wide", shown.getWidth() >= needed);
        }
        tap(filter.findViewById(R.id.filterIn));
        tap(filter.findViewById(R.id.btnApplyFilter));
        assertArrayEquals(new String[]{"10/3/2024", "1/3/2024"}, dates(list));
        // With only incoming entries shown, the In total stays 13, and the Out total is hidden
        // rather than shown as 0.
        assertEquals("In : 13", list.stockInView.getText().toString());
        assertEquals(View.GONE, list.stockOutView.getVisibility());

        filter = filter(list);
        tap(filter.findViewById(R.id.filterOut));
        tap(filter.findViewById(R.id.btnApplyFilter));
        assertArrayEquals(new String[]{"20/3/2024", "5/3/2024"}, dates(list));
        assertEquals(View.GONE, list.stockInView.getVisibility());

        // Reset brings back all four rows, the on-hand figure of 7 and the Out total.
        tap(filter(list).findViewById(R.id.btnResetFilter));
        assertEquals(4, dates(list).length);
        assertEquals("On hand : 7", list.stockOnHandView.getText().toString());
        assertEquals(View.VISIBLE, list.stockOutView.getVisibility());
    }

    @Test
    public void filterByDateRange() {
        TransactionListFragment list = openList();
        Dialog filter = filter(list);
        tap(filter.findViewById(R.id.dateFilterCheckBox));
        tap(filter.findViewById(R.id.filterFromDate));
        // The first picker is found by its DialogFragment tag; the next one is simply the dialog
        // shown last.
        DialogFragment from = (DialogFragment) list.getFragmentManager().findFragmentByTag("datePicker");
        setDate((DatePickerDialog) from.getDialog(), 5);
        tap(filter.findViewById(R.id.filterToDate));
        setDate((DatePickerDialog) lastDialog(), 10);
        assertEquals("5/3/2024", ((TextView) filter.findViewById(R.id.filterFromDate)).getText().toString());
        tap(filter.findViewById(R.id.btnApplyFilter));
        assertArrayEquals(new String[]{"10/3/2024", "5/3/2024"}, dates(list));
        // From 5/3 to 10/3 both ends are included, which keeps Pen out 4 and Ink in 3, so on hand
        // is 3 - 4 = -1.
        assertEquals("On hand : -1", list.stockOnHandView.getText().toString());
    }

    @Test
    public void exportWritesPdfTheReportListShows() throws IOException {
        TransactionListFragment list = openList();
        NavigationMainActivity nav = (NavigationMainActivity) list.getActivity();
        tap(list.exportPdfLayout);

        // Reports go to an Export Reports folder, under the app name, in external storage; one
        // export must leave exactly one file.
        File folder = new File(Environment.getExternalStorageDirectory(), nav.getString(R.string.app_name) + "/Export Reports");
        File[] reports = folder.listFiles();
        assertEquals(1, reports.length);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(reports[0])) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes must be the PDF signature, and a size over 500 bytes shows content
        // beyond a bare header.
        assertEquals("%PDF", new String(head, "US-ASCII"));
        assertTrue(reports[0].length() > 500);

        pick(nav, R.id.nav_settings);
        Settings settings = (Settings) follow(nav);
        // Row 1 of the settings list opens the list of exported reports.
        tap(row(Settings.recyclerView, 1));
        ShowExportLitsActivity reportList = (ShowExportLitsActivity) follow(settings);
        View report = row(reportList.fileListView, 0);
        String name = reports[0].getName();
        assertEquals(name, ((TextView) report.findViewById(R.id.file_name)).getText().toString());
        String shown = ((TextView) report.findViewById(R.id.file_create_time)).getText().toString();
        // The second line gives the size in KB with two decimals, then a dd/MM/yyyy HH:mm:ss time.
        assertTrue(shown, shown.matches("\\d+\\.\\d\\d KB \\| \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // Characters 20 to 38 of the file name, with dashes turned into slashes, must match the
        // end of the shown time.
        assertTrue(shown, shown.endsWith(name.substring(20, 39).replace('-', '/')));
    }

    private static Dialog filter(TransactionListFragment list) {
        tap(list.filterButton);
        return lastDialog();
    }

    private static void setDate(DatePickerDialog picker, int day) {
        // Month 2 is March, since DatePickerDialog months start at 0.
        picker.updateDate(2024, 2, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The dates of the listed rows, top to bottom; the list is empty when hidden. */
    private static String[] dates(TransactionListFragment list) {
        List<String> dates = new ArrayList<>();
        // A hidden list yields no dates, and its adapter is not read.
        if (list.transactionListView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.transactionListView.getAdapter().getItemCount(); i++) {
                dates.add(((TextView) row(list.transactionListView, i).findViewById(R.id.txtTransactionDate)).getText().toString());
            }
        }
        return dates.toArray(new String[0]);
    }
}
