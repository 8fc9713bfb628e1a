package app.transaction;

import android.view.View;

/**
 * Closes the image chooser dialog; that dialog must already exist, or this throws.
 */
public class DismissDialogClickListener3 implements View.OnClickListener {
    public final AddTransactionFragment dialog;

    public DismissDialogClickListener3(AddTransactionFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.imageChooserDialog.dismiss();
    }
}
