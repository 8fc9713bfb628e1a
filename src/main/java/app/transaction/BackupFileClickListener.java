/*
 * Opens the merge dialog for one backup file on a tap. It is throttled by the activity's
 * lastClickTime, which it shares with BackupFileNamedClickListener.
 */
package app.transaction;

import android.view.View;

import com.stock.manager.LocalBackupActivity;

import java.io.File;

public class BackupFileClickListener implements View.OnClickListener {
    public final LocalBackupActivity.BackupListAdapter adapter;
    public final String[] names;
    public final File file;

    public BackupFileClickListener(LocalBackupActivity.BackupListAdapter adapter, String[] names, File file) {
        this.adapter = adapter;
        this.names = names;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickIntervalMs of the last one that went through is ignored.
        if (adapter.activity.lastClickTime + adapter.activity.clickIntervalMs < System.currentTimeMillis()) {
            // The stamp moves only on accepted taps. With a 1000 ms interval, taps at 0, 600 and
            // 1200 ms open the dialog at 0 and 1200 only, and a tap exactly 1000 ms later is still
            // dropped.
            adapter.activity.lastClickTime = System.currentTimeMillis();
            adapter.showMergeDialog(file);
        }
    }
}
