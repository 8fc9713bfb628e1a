/*
 * On a tap, asks the adapter to confirm deleting one backup file, passing the last entry of names
 * as its name along with the File. It shares the activity's throttle stamp with
 * BackupFileClickListener, so an accepted tap on either blocks both for the interval.
 */
package app.transaction;

import android.view.View;

import com.stock.manager.LocalBackupActivity;

import java.io.File;

public class BackupFileNamedClickListener implements View.OnClickListener {
    public final LocalBackupActivity.BackupListAdapter adapter;
    public final int position;
    public final String[] names;
    public final File file;

    public BackupFileNamedClickListener(LocalBackupActivity.BackupListAdapter adapter, int position, String[] names, File file) {
        this.adapter = adapter;
        this.position = position;
        this.names = names;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickIntervalMs of the last one that went through is ignored.
        if (adapter.activity.lastClickTime + adapter.activity.clickIntervalMs < System.currentTimeMillis()) {
            adapter.activity.lastClickTime = System.currentTimeMillis();
            // An empty names array would throw ArrayIndexOutOfBoundsException here; a single-entry
            // array is used whole.
            String fileName = names[names.length - 1];
            adapter.showDeleteConfirmDialog(fileName, file);
        }
    }
}
