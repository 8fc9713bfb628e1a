/*
 * Closes a dialog when the view is clicked. The MainActivity passed to the constructor is accepted
 * but not kept.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.stock.manager.MainActivity;

public class DismissActivityDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissActivityDialogClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
