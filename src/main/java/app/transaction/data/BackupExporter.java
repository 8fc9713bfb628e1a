package app.transaction.data;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.product.manager.R;
import com.stock.manager.utils.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local backups: copies the realm file into the Backup folder on external storage, and copies a
 * backup back over the realm file.
 */
public class BackupExporter {

    public final Context context;

    public BackupExporter(Context context) {
        this.context = context;
    }

    /**
     * A new backup's name, e.g. "StockData_Backup_25-12-2024 14.30.05.realm". The 17 characters
     * before the date hold no '-', so the backup list, which shows the name from two characters
     * before its first '-' up to index 36, shows "25-12-2024 14.30.05".
     */
    public static String newFileName() {
        return "StockData_Backup_" + new SimpleDateFormat("dd-MM-yyyy HH.mm.ss", Locale.ENGLISH).format(new Date()) + ".realm";
    }

    /** Copies everything from in to out, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            copy(in, new FileOutputStream(to));
        } finally {
            in.close();
        }
    }

    /**
     * Writes a copy of the realm file into <external storage>/<app_name>/Backup/.
     */
    public void export() {
        File backupDir = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/Backup/");
        backupDir.mkdirs();
        File backup = new File(backupDir, newFileName());
        try {
            copy(new File(PreferenceManager.realmConfiguration.getPath()), backup);
            Toast.makeText(context, "Backup is saved in " + backup.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("Backup", "Export failed", e);
            Toast.makeText(context, "Taking Backup Failed !\nPlease try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the realm file with the backup's contents. No realm instance may be open: the next
     * one opened reads the backup's data. A "Delete" restore (the data is replaced for good) tells
     * the user here; after a "Merge" restore the caller merges and tells, and the Drive restore
     * tells through Settings.handleRestoreType. A failure is told in every case.
     *
     * @return whether the realm file now holds the backup
     */
    public boolean restore(File backup, String type) {
        File realmFile = new File(PreferenceManager.realmConfiguration.getPath());
        // The backup is copied next to the realm file first and then renamed over it, so a failed
        // copy leaves the current data as it was.
        File copied = new File(realmFile.getPath() + ".restore");
        try {
            copy(backup, copied);
            if (!copied.renameTo(realmFile)) {
                throw new IOException("Cannot replace " + realmFile);
            }
        } catch (IOException e) {
            Log.e("Backup", "Restore failed", e);
            Toast.makeText(context, "Restore Data Failed !\nPlease try again.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (type.equals("Delete")) {
            Toast.makeText(context, "Backup is restored successfully", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
