package app.transaction;

import android.app.Dialog;
import android.view.View;

import app.transaction.data.BackupExporter;

import com.stock.manager.LocalBackupActivity;

import io.realm.Realm;

import java.io.File;

/**
 * The "Delete" button of the restore dialog: restores a backup over the current database, so the
 * existing data is replaced rather than merged.
 */
public class RestoreClickListener implements View.OnClickListener {

    public final LocalBackupActivity.BackupListAdapter adapter;
    public final File backupFile;
    public final Dialog dialog;

    public RestoreClickListener(LocalBackupActivity.BackupListAdapter adapter, File backupFile, Dialog dialog) {
        this.adapter = adapter;
        this.backupFile = backupFile;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The current database must be closed before the backup file is restored over it.
        if (!adapter.activity.store.realm.isClosed())
            adapter.activity.store.realm.close();
        // The second argument is passed to restore as it stands.
        new BackupExporter(adapter.activity).restore(backupFile, "Delete");

        // The activity's realm is reopened on the restored data, and the shared lists reloaded
        // from it.
        adapter.activity.store.realm = Realm.getDefaultInstance();
        // Reload runs after the new realm is set, so the shared lists are read from the restored
        // data.
        adapter.activity.store.reload();
        // The dialog closes only after restore and reload have returned.
        dialog.dismiss();
    }
}
