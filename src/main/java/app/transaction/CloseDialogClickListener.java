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
        dialog.dismiss();
        // The exit animation is set after dismiss, so only later dismissals of this window use it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.ExitDialogTheme;
    }
}
