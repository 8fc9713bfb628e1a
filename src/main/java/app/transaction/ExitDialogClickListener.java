package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;

/**
 * Exit confirmation: closes any open spinner dialog, then ends the whole task.
 */
public class ExitDialogClickListener implements View.OnClickListener {
    public final NavigationMainActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(NavigationMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        d.b.a_2 spinnerDialog = activity.dimens.spinnerDialog;
        // The spinner dialog may never have been created, so it is only closed when present.
        if (spinnerDialog != null) {
            spinnerDialog.close();
        }
        activity.finishAffinity();

        activity.finish();
        dialog.dismiss();
        // The exit animation style is set after dismiss, so it only applies to a later showing of
        // this dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.ExitDialogTheme;
    }
}
