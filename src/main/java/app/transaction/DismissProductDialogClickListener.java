package app.transaction;

import android.app.Dialog;
import android.view.View;

public class DismissProductDialogClickListener implements View.OnClickListener {

    public final Dialog parent;

    /**
     * The adapter argument is ignored; only the dialog is kept.
     */
    public DismissProductDialogClickListener(ProductListFragment.ProductAdapter adapter, Dialog dialog) {
        parent = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.dismiss();
    }
}
