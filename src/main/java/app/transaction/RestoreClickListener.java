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

    public final LocalBackupActivity.BackupListAdapter backupHolder;
    public final File backupFile;
    public final Dialog dialog;

    public RestoreClickListener(LocalBackupActivity.BackupListAdapter backupHolder, File backupFile, Dialog dialog) {
        this.backupHolder = backupHolder;
        this.backupFile = backupFile;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The current database must be closed before the backup file is restored over it.
        if (!backupHolder.activity.store.realm.isClosed())
            backupHolder.activity.store.realm.close();
        new BackupExporter(backupHolder.activity).restore(backupFile, "Delete");

        // The activity's realm is reopened on the restored data, and the shared lists reloaded
        // from it.
        backupHolder.activity.store.realm = Realm.getDefaultInstance();
        backupHolder.activity.store.reload();
        dialog.dismiss();
    }
}
