/*
 * Closes the given dialog, then resets the add-product form: it empties the batch, description,
 * price and name fields, hides the image preview and sets inputValid to false.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;

public class ClearFormListener implements View.OnClickListener {
    public final AddProductFragment fragment;
    public final Dialog dialog;

    public ClearFormListener(AddProductFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        fragment.batchNoInput.setText("");
        // The error goes on right after clearing, so the now-empty batch field is flagged at once,
        // in line with inputValid becoming false.
        fragment.batchNoInput.setError("Batch no is empty or exist !\n please enter unique Batch No.");

        fragment.descInput.setText("");

        fragment.priceInput.setText("");

        fragment.productNameInput.setText("");

        fragment.imageView.setVisibility(View.GONE);

        fragment.inputValid = false;
    }
}
