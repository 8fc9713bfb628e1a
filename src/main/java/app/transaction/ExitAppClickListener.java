/*
 * Closes the activity's Realm if one is held, then finishes the activity and every activity below
 * it in the task. Finally it dismisses the dialog with the exit animation.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.product.manager.R;
import com.stock.manager.MainActivity;

import io.realm.Realm;

public class ExitAppClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public ExitAppClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Realm realm = activity.store.realm;
        // The null check skips closing when the store holds no Realm.
        if (realm != null) realm.close();
        activity.finishAffinity();
        activity.finish();
        // Set on the shown window before dismiss, so that the dismissal plays it.
        dialog.getWindow().setWindowAnimations(R.style.ExitDialogTheme);
        dialog.dismiss();
    }
}
