/*
 * Fills the export folder with PDF files of chosen names and sizes, opens the reports screen from
 * Settings row 1, and checks its rows, toolbar sorting, per-row popup actions and empty state.
 * Files are made before the screen opens, since the list is read when it starts. Deleting a file
 * finishes the screen and starts it again, so later checks read the new instance returned by
 * follow. Actions that hand a file to another app are read back as the intent wrapped in a
 * chooser.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.transaction.TransactionListFragment;

/** Settings' "Exported Reports": the PDF reports in <external storage>/<app_name>/Export Reports/. */
public class ExportListTest extends AppTest {

    /**
     * Report names carry their date and time. The list shows the date with slashes, so this one
     * reads 05/03/2024 14:30:05.
     */
    private static final String MARCH = "StockMovementReport-05-03-2024 14:30:05.pdf";

    private static File report(String name, int bytes) throws IOException {
        return appFile("Export Reports", name, bytes);
    }

    private static ShowExportLitsActivity openReports() {
        return (ShowExportLitsActivity) openFromSettings(1);
    }

    private static RecyclerView list(ShowExportLitsActivity reports) {
        return reports.findViewById(R.id.file_list_view);
    }

    @Test
    public void reportIsListedWithSizeAndDate() throws IOException {
        report(MARCH, 1536);
        // A file the app did not write, whose name holds no date, is listed without one.
        report("notes.pdf", 2048);
        RecyclerView list = list(openReports());
        assertEquals(2, list.getAdapter().getItemCount());
        // The two rows' order is not fixed here, so the March row is found by name first. Sizes
        // are divided by 1024 and shown with two decimals: 1536 bytes is 1.50 KB and 2048 is 2.00
        // KB.
        int march = rowText(list, 0, R.id.file_name).equals(MARCH) ? 0 : 1;
        assertEquals("1.50 KB | 05/03/2024 14:30:05", rowText(list, march, R.id.file_create_time));
        assertEquals("notes.pdf", rowText(list, 1 - march, R.id.file_name));
        assertEquals("2.00 KB | ", rowText(list, 1 - march, R.id.file_create_time));
    }

    @Test
    public void sortUpAndDownOrderRows() throws IOException {
        report("StockMovementReport-15-01-2024 10:00:00.pdf", 10);
        report("StockMovementReport-02-03-2024 09:00:00.pdf", 10);
        report("StockMovementReport-20-02-2024 08:00:00.pdf", 10);
        ShowExportLitsActivity reports = openReports();
        Toolbar toolbar = reports.findViewById(R.id.toolbarReport);

        // Up sorts by the name's text, not by date: 02-03 comes before 15-01 and 20-02 because the
        // day leads the name. The direction just used is hidden from the menu and the other one is
        // shown again.
        toolbar.getMenu().performIdentifierAction(R.id.action_up, 0);
        assertRows(list(reports), "02-03", "15-01", "20-02");
        assertFalse(toolbar.getMenu().findItem(R.id.action_up).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_down, 0);
        assertRows(list(reports), "20-02", "15-01", "02-03");
        assertTrue(toolbar.getMenu().findItem(R.id.action_up).isVisible());
    }

    private static void assertRows(RecyclerView list, String... days) {
        for (int i = 0; i < days.length; i++) {
            // Thirty characters cover the 20-character prefix and the ten-character date, leaving
            // out the time.
            assertEquals("StockMovementReport-" + days[i] + "-2024", rowText(list, i, R.id.file_name).substring(0, 30));
        }
    }

    @Test
    public void rowAndPopupOpenOpenThePdf() throws IOException {
        File file = report(MARCH, 100);
        ShowExportLitsActivity reports = openReports();
        // Tapping the row and choosing Open in its popup must both ask to view the same file as a
        // PDF.
        tap(row(list(reports), 0));
        assertViewsPdf(reports, file);
        popupPick(reports, R.id.open);
        assertViewsPdf(reports, file);
    }

    private static void assertViewsPdf(ShowExportLitsActivity reports, File file) {
        Intent view = chosen(reports);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(file), view.getData());
    }

    @Test
    public void popupShareSendsTheFile() throws IOException {
        File file = report(MARCH, 100);
        ShowExportLitsActivity reports = openReports();
        popupPick(reports, R.id.share);
        Intent send = chosen(reports);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // Share attaches the file's Uri as the stream rather than putting it in the intent's data.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void popupDeleteRemovesFileAndRow() throws IOException {
        File kept = report(MARCH, 100);
        File deleted = report("StockMovementReport-15-01-2024 10:00:00.pdf", 10);
        ShowExportLitsActivity reports = openReports();
        ((Toolbar) reports.findViewById(R.id.toolbarReport)).getMenu().performIdentifierAction(R.id.action_up, 0);
        popupPick(reports, R.id.delete, 1);
        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        // The screen finishes after a delete and restarts itself; the new instance lists only the
        // kept file.
        assertTrue(reports.isFinishing());
        RecyclerView list = list((ShowExportLitsActivity) follow(reports));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept.getName(), rowText(list, 0, R.id.file_name));
    }

    @Test
    public void emptyStateLeadsToAllTransactions() {
        ShowExportLitsActivity reports = openReports();
        View empty = reports.findViewById(R.id.noReportLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list(reports).getVisibility());
        tap(empty);
        assertTrue(reports.isFinishing());
        NavigationMainActivity nav = (NavigationMainActivity) follow(reports);
        // The empty state hands over to the navigation screen with TRANSACTION_FLAG set, which
        // then shows all transactions under their title.
        assertTrue(nav.getIntent().getBooleanExtra("TRANSACTION_FLAG", false));
        assertTrue(shown(nav) instanceof TransactionListFragment);
        assertEquals(nav.getString(R.string.all_transaction), NavigationMainActivity.toolbar.getTitle().toString());
    }

    private static void popupPick(ShowExportLitsActivity reports, int itemId) {
        popupPick(reports, itemId, 0);
    }

    /** Taps the menu icon of the row at this position, then the popup's item. */
    private static void popupPick(ShowExportLitsActivity reports, int itemId, int position) {
        tap(row(list(reports), position).findViewById(R.id.report_share_menu));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup menu's content is the list of its items, so the item is matched by menu id and
        // clicked by position, with no view needed.
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Reaching here means the popup has no item with that id.
        throw new AssertionError("no popup item " + itemId);
    }

    /** The intent the user is asked to choose an app for. */
    private static Intent chosen(ShowExportLitsActivity reports) {
        Intent chooser = shadowOf(reports).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
