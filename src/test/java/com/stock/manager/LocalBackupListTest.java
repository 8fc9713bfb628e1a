/*
 * Puts backup files of chosen names and sizes in the backup folder, opens the list from Settings
 * row 3, and checks its rows, sorting and delete. Unlike the reports list, a row's icon asks for
 * confirmation in a dialog and then deletes. After the delete, the screen finishes and starts
 * again.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Test;

import java.io.File;
import java.io.IOException;

import app.transaction.data.BackupExporter;

/** Settings' "Local Backup": the backups in <external storage>/<app_name>/Backup/. */
public class LocalBackupListTest extends AppTest {

    private static final String MARCH = "StockData_Backup_05-03-2024 14.30.05.realm";

    private static File backup(String name, int bytes) throws IOException {
        return appFile("Backup", name, bytes);
    }

    private static RecyclerView list(LocalBackupActivity backups) {
        return backups.findViewById(R.id.file_list_view);
    }

    @Test
    public void backupsAreListedWithSizeAndDate() throws IOException {
        backup(MARCH, 2560);
        // A name made by BackupExporter checks that the list can read the date from names the app
        // itself produces.
        String named = BackupExporter.newFileName();
        backup(named, 1024);
        // A file the app did not write, whose name holds no date, is listed without one.
        backup("notes.txt", 512);
        LocalBackupActivity backups = (LocalBackupActivity) openFromSettings(3);
        Toolbar toolbar = backups.findViewById(R.id.toolbarReport);
        // Uppercase letters sort before lowercase ones in a plain name comparison, so both
        // StockData files come before notes.txt.
        toolbar.getMenu().performIdentifierAction(R.id.action_up, 0);

        RecyclerView list = list(backups);
        assertEquals(3, list.getAdapter().getItemCount());
        // Sorted by name: "StockData_..." before "notes.txt".
        assertEquals("notes.txt", rowText(list, 2, R.id.file_name));
        assertEquals("0.50 KB | ", rowText(list, 2, R.id.file_create_time));
        // The order of the two StockData rows depends on the generated name's date, so the March
        // row is found by name.
        int march = rowText(list, 0, R.id.file_name).equals(MARCH) ? 0 : 1;
        assertEquals("2.50 KB | 05/03/2024 14.30.05", rowText(list, march, R.id.file_create_time));
        assertEquals(named, rowText(list, 1 - march, R.id.file_name));
        // The generated name is expected to hold its date at characters 17 to 35, right after the
        // 17-character prefix, in the same form as MARCH. With dashes turned to slashes it matches
        // the shown date. Sizes: 2560 bytes is 2.50 KB, 1024 is 1.00 KB and 512 is 0.50 KB.
        assertEquals("1.00 KB | " + named.substring(17, 36).replace('-', '/'), rowText(list, 1 - march, R.id.file_create_time));
    }

    @Test
    public void sortUpAndDownOrderRows() throws IOException {
        backup("StockData_Backup_15-01-2024 10.00.00.realm", 10);
        backup("StockData_Backup_02-03-2024 09.00.00.realm", 10);
        backup("StockData_Backup_20-02-2024 08.00.00.realm", 10);
        LocalBackupActivity backups = (LocalBackupActivity) openFromSettings(3);
        Toolbar toolbar = backups.findViewById(R.id.toolbarReport);

        toolbar.getMenu().performIdentifierAction(R.id.action_up, 0);
        assertRows(list(backups), "02-03", "15-01", "20-02");
        assertFalse(toolbar.getMenu().findItem(R.id.action_up).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_down, 0);
        assertRows(list(backups), "20-02", "15-01", "02-03");
        assertTrue(toolbar.getMenu().findItem(R.id.action_up).isVisible());
    }

    private static void assertRows(RecyclerView list, String... days) {
        for (int i = 0; i < days.length; i++) {
            // 27 characters cover the 17-character prefix and the ten-character date.
            assertEquals("StockData_Backup_" + days[i] + "-2024", rowText(list, i, R.id.file_name).substring(0, 27));
        }
    }

    @Test
    public void deleteIconAndConfirmRemoveFileAndRow() throws IOException {
        File kept = backup(MARCH, 10);
        File deleted = backup("StockData_Backup_15-01-2024 10.00.00.realm", 10);
        LocalBackupActivity backups = (LocalBackupActivity) openFromSettings(3);
        ((Toolbar) backups.findViewById(R.id.toolbarReport)).getMenu().performIdentifierAction(R.id.action_up, 0);

        // After sorting up, 05-03 comes before 15-01, so row 1 is the January file, and the
        // dialog's message must end with its name.
        tap(row(list(backups), 1).findViewById(R.id.report_share_menu));
        Dialog confirm = lastDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.txt_message)).getText().toString().endsWith(deleted.getName()));
        tap(confirm.findViewById(R.id.btnYes));
        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        assertTrue(backups.isFinishing());
        RecyclerView list = list((LocalBackupActivity) follow(backups));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(MARCH, rowText(list, 0, R.id.file_name));
    }
}
