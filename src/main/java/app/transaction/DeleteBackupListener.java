/*
 * Deletes one backup file when clicked and shows a toast. It then rebuilds the backup list screen
 * by finishing the current activity and starting a new LocalBackupActivity, so the list is read
 * again from storage.
 */
package app.transaction;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.stock.manager.LocalBackupActivity;

import java.io.File;

public class DeleteBackupListener implements View.OnClickListener {
    public final LocalBackupActivity.BackupListAdapter adapter;
    public final File file;

    public DeleteBackupListener(LocalBackupActivity.BackupListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {

        file.delete();
        Toast.makeText(adapter.context, "File deleted successfully", Toast.LENGTH_SHORT).show();
        Intent intentRefresh = new Intent(adapter.context, LocalBackupActivity.class);
        adapter.activity.finish();
        // Setting both animations to 0 right after finish makes the restart look like an in-place
        // refresh rather than a screen change.
        adapter.activity.overridePendingTransition(0, 0);
        adapter.activity.startActivity(intentRefresh);
    }
}
