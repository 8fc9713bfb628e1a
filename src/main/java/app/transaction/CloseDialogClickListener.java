package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.product.manager.R;

public class CloseDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The fragment argument is ignored.
     */
    public CloseDialogClickListener(TransactionListFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set on the shown window before dismiss, so that the dismissal plays it.
        dialog.getWindow().setWindowAnimations(R.style.ExitDialogTheme);
        dialog.dismiss();
    }
}
