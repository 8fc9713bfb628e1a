package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.stock.manager.LocalBackupActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

                /**
                 * The adapter argument is accepted but not stored; only the dialog is kept.
                 */
                public DismissDialogClickListener(LocalBackupActivity.BackupListAdapter adapter, Dialog dialog) {

            this.dialog = dialog;
        }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
