/*
 * When the box is checked, it shows the to and from date inputs and turns the fragment's date
 * filter on. When the box is unchecked, it hides them and turns the filter off.
 */
package app.transaction;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

public class OnFilterToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final TransactionListFragment owner;

    public OnFilterToggleListener(TransactionListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("status", "" + owner.dateFilterCheckBox.isChecked());
        // Keeps the fragment's checkbox in step with the button that fired, so the box and
        // isDateFilterOn agree.
        owner.dateFilterCheckBox.setChecked(isChecked);
        if (isChecked) {
            owner.toDateLayout.setVisibility(View.VISIBLE);
            owner.fromDateLayout.setVisibility(View.VISIBLE);
            owner.isDateFilterOn = true;
        } else {
            if (!owner.dateFilterCheckBox.isChecked()) {
                owner.toDateLayout.setVisibility(View.GONE);
                owner.fromDateLayout.setVisibility(View.GONE);
                owner.isDateFilterOn = false;
            }
        }
    }
}
