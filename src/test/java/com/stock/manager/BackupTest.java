package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.product.manager.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.transaction.StockEntry;
import app.transaction.data.Product;
import io.realm.Realm;

/**
 * Local backups, from the Settings screen: taking one, the list of them, and restoring one over
 * the data (Delete) or into it (Merge).
 */
public class BackupTest extends AppTest {

    @Test
    public void takeBackupWritesFileListedWithItsDate() throws Exception {
        Settings settings = openSettings();

        // Without the storage permission it is asked for; once granted, the backup is written and
        // nothing else follows.
        tap(settingsRow(settings, 2));
        // Confirms taking the backup.
        tap(lastDialog().findViewById(R.id.btnYes));
        // Without the permission nothing is written yet.
        assertEquals(0, backups().length);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer the request itself, so the grant is delivered by hand with
        // the storage request code 1.
        settings.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        File[] backups = backups();
        assertEquals(1, backups.length);
        // The only screen started is the system's permission dialog: no Drive sign-in follows.
        for (Intent started; (started = shadowOf(settings).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }

        // Row 3 opens the list of local backups; row 2 took the backup.
        tap(settingsRow(settings, 3));
        RecyclerView list = leave(settings).findViewById(R.id.file_list_view);
        assertEquals(1, list.getChildCount());
        assertEquals(backups[0].getName(), text(list, R.id.file_name));
        // The date is the part after " | ", written as dd/MM/yyyy HH.mm.ss.
        String date = text(list, R.id.file_create_time).split(" \\| ")[1];
        long shown = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss", Locale.ENGLISH).parse(date).getTime();
        // The date must be within a minute of now; both sides use the default time zone.
        assertTrue(date, Math.abs(System.currentTimeMillis() - shown) < 60_000);
    }

    @Test
    public void restoreDeleteLeavesExactlyTheBackup() {
        storeBackupState();
        // Captured before the backup; after a Delete restore the data must equal it exactly.
        String backedUp = contents();
        Settings settings = openSettings();
        takeLocalBackup(settings);
        replaceWithCurrentState();

        restoreLocal(settings, R.id.btnYes);

        assertEquals(backedUp, contents());
    }

    @Test
    public void restoreMergeKeepsBackupAndCurrentData() {
        storeBackupState();
        Settings settings = openSettings();
        takeLocalBackup(settings);
        replaceWithCurrentState();

        RecyclerView list = restoreLocal(settings, R.id.btnMerge);

        assertMerged();
        // The list stays usable: a row tapped again, a moment later, offers its restore choices.
        pauseBeforeTappingAgain();
        // getChildAt(0) is the first row laid out, which is the only backup.
        tap(list.getChildAt(0));
        assertTrue(lastDialog().isShowing());
        assertEquals("Merge", ((TextView) lastDialog().findViewById(R.id.btnMerge)).getText().toString());
    }

    static void takeLocalBackup(Settings settings) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(settingsRow(settings, 2));
        tap(lastDialog().findViewById(R.id.btnYes));
    }

    /** Opens the local backups list and taps its only row, then the given restore dialog button; returns the list. */
    static RecyclerView restoreLocal(Settings settings, int button) {
        tap(settingsRow(settings, 3));
        RecyclerView list = leave(settings).findViewById(R.id.file_list_view);
        tap(list.getChildAt(0));
        tap(lastDialog().findViewById(button));
        return list;
    }

    static File[] backups() {
        // A missing folder lists as null, which counts as no backups.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Stock Book/Backup").listFiles();
        return files == null ? new File[0] : files;
    }

    static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The data a backup holds in the restore tests: three products with one entry each. */
    static void storeBackupState() {
        Product apple = product(1, "Apple", 10);
        Product pear = product(2, "Pear", 20);
        Product fig = product(4, "Fig", 40);
        // Ids 1, 2 and 4 leave a gap at 3 that Kiwi takes later, so a merge must number new
        // products after the highest id (4) rather than fill the gap.
        store(apple, pear, fig, entry(apple, 0, 5, "1/2/2024"), entry(pear, 0, 7, "2/2/2024"), entry(fig, 0, 1, "3/2/2024"));
    }

    /**
     * The data changed after the backup: Apple (same id and name) has another entry, made while it
     * was still named Green Apple; id 2 is now Plum (same id, other name) and Kiwi has an id the
     * backup lacks, with two entries: there are more entries than when Settings opened.
     */
    static void replaceWithCurrentState() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Product.class);
        realm.delete(StockEntry.class);
        realm.commitTransaction();
        realm.close();
        Product apple = product(1, "Apple", 10);
        Product plum = product(2, "Plum", 25);
        Product kiwi = product(3, "Kiwi", 30);
        // Apple's new entry carries the name Green Apple, which differs from its product's current
        // name.
        store(apple, plum, kiwi, entry(product(1, "Green Apple", 10), 1, 2, "5/3/2024"), entry(plum, 0, 4, "6/3/2024"), entry(kiwi, 0, 6, "7/3/2024"), entry(kiwi, 1, 1, "8/3/2024"));
    }

    /**
     * Both states kept: the backup's as it was; Apple's entry added on Apple; Plum and its entry
     * under the next id after the highest restored one (4 + 1); Kiwi and its entries as they were.
     */
    static void assertMerged() {
        // Pear stays at 2 and Plum moves to 5. All seven entries are kept: three from the backup
        // and four current.
        assertEquals("P1 Apple 10, P2 Pear 20, P3 Kiwi 30, P4 Fig 40, P5 Plum 25"
                        + " | E1 Apple 0x5 1/2/2024, E1 Green Apple 1x2 5/3/2024, E2 Pear 0x7 2/2/2024,"
                        + " E3 Kiwi 0x6 7/3/2024, E3 Kiwi 1x1 8/3/2024, E4 Fig 0x1 3/2/2024, E5 Plum 0x4 6/3/2024",
                contents());
    }

    /** Every stored product and entry, sorted: "P<id> <name> <price>" and "E<id> <name> <type>x<quantity> <date>". */
    static String contents() {
        Realm realm = Realm.getDefaultInstance();
        List<String> products = new ArrayList<>();
        for (Product p : realm.where(Product.class).findAll()) {
            products.add("P" + p.getId() + " " + p.getName() + " " + p.getPrice());
        }
        List<String> entries = new ArrayList<>();
        for (StockEntry e : realm.where(StockEntry.class).findAll()) {
            entries.add("E" + e.getId() + " " + e.getProductName() + " " + e.getTransactionType() + "x" + e.getQuantity() + " " + e.getDate());
        }
        realm.close();
        // Sorted, so the comparison ignores storage order. Sorting is by text, so an id of 10
        // would sort before 2.
        Collections.sort(products);
        Collections.sort(entries);
        return String.join(", ", products) + " | " + String.join(", ", entries);
    }
}
