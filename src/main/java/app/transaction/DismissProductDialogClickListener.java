/*
 * Dismisses a dialog on click. The ProductListFragment adapter given to the constructor is
 * ignored; only the dialog is kept.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;

public class DismissProductDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissProductDialogClickListener(ProductListFragment.ProductAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
