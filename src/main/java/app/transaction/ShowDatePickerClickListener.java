/*
 * Shows a DatePickerFragment with the current from-date text passed under the "dateAsText" key,
 * and with this fragment as its target.
 */
package app.transaction;

import android.os.Bundle;
import android.view.View;

import app.transaction.data.DatePickerFragment;

public class ShowDatePickerClickListener implements View.OnClickListener {

    public final TransactionListFragment owner;

    public ShowDatePickerClickListener(TransactionListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dateAsText", TransactionListFragment.filterFromDate.getText().toString());
        newFragment.setArguments(bundle);

        // Make this fragment the picker's target fragment. The request code is always 0.
        newFragment.setTargetFragment(owner, 0);
        // The picker is shown through the owner's fragment manager under the tag "datePicker".
        newFragment.show(owner.getFragmentManager(), "datePicker");
    }
}
