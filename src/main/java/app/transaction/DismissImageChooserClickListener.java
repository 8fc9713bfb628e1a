/*
 * Closes the add-transaction screen's image chooser dialog on a click, which needs that dialog
 * field to be set.
 */
package app.transaction;

import android.view.View;

public class DismissImageChooserClickListener implements View.OnClickListener {
    public final AddTransactionFragment fragment;

    public DismissImageChooserClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.imageChooserDialog.dismiss();
    }
}
