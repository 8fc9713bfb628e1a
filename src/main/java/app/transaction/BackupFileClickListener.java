package app.transaction;

import android.view.View;

import com.stock.manager.LocalBackupActivity;

import java.io.File;

/**
 * Selects a local backup file, passing on the file itself.
 */
public class BackupFileClickListener implements View.OnClickListener {
    public final LocalBackupActivity.BackupListAdapter holder;
    public final String[] names;
    public final File file;

    public BackupFileClickListener(LocalBackupActivity.BackupListAdapter holder, String[] names, File file) {
        this.holder = holder;
        this.names = names;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickIntervalMs of the last one that went through is ignored.
        if (holder.activity.lastClickTime + holder.activity.clickIntervalMs < System.currentTimeMillis()) {
            holder.activity.lastClickTime = System.currentTimeMillis();
            // fileName is unused, but an empty names array still throws here.
            String fileName = names[names.length - 1];
            holder.showMergeDialog(file);
        }
    }
}
