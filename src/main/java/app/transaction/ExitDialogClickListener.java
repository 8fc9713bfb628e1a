package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;

import io.realm.Realm;

/**
 * Exit confirmation: closes the open realm, if any, then ends the whole task.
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
        Realm realm = activity.store.realm;
        // The realm may never have been opened, so it is only closed when present.
        if (realm != null) {
            realm.close();
        }
        activity.finishAffinity();

        activity.finish();
        // Set on the shown window before dismiss, so that the dismissal plays it.
        dialog.getWindow().setWindowAnimations(R.style.ExitDialogTheme);
        dialog.dismiss();
    }
}
