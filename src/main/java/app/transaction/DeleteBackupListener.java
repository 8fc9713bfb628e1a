package app.transaction;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.stock.manager.LocalBackupActivity;

import java.io.File;

/**
 * Deletes one backup file and reloads the backup list screen.
 */
public class DeleteBackupListener implements View.OnClickListener {
    public final LocalBackupActivity.BackupListAdapter holder;
    public final File file;

    public DeleteBackupListener(LocalBackupActivity.BackupListAdapter holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(View v) {

        file.delete();
        Toast.makeText(holder.context, "File deleted successfully", Toast.LENGTH_SHORT).show();
        Intent intentRefresh = new Intent(holder.context, LocalBackupActivity.class);
        // Finishing and restarting with no transition rebuilds the list from disk, so the deleted
        // entry disappears without a visible screen change.
        holder.activity.finish();
        holder.activity.overridePendingTransition(0, 0);
        holder.activity.startActivity(intentRefresh);
    }
}
