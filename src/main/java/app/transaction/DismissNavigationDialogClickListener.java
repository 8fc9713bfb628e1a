/*
 * Closes a dialog on click. The NavigationMainActivity passed in is accepted but not stored, so
 * only the dialog is used.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.stock.manager.NavigationMainActivity;

public class DismissNavigationDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissNavigationDialogClickListener(NavigationMainActivity mainActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
