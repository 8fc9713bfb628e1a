package app.transaction;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener2 implements View.OnClickListener {

    public final Dialog parent;

    /**
     * The adapter argument is ignored; only the dialog is kept.
     */
    public DismissDialogClickListener2(ProductListFragment.ProductAdapter adapter, Dialog dialog) {
        parent = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.dismiss();
    }
}
