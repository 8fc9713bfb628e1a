package app.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.transaction.data.DatePickerFragment;

/**
 * Shows a DatePickerFragment pre-filled from the "from" field, with this fragment as its target so
 * the result can be returned.
 */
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
        newFragment.k(bundle);

        // Make this fragment the picker's target fragment
        Fragment target = owner;
        b.l.a.g pickerManager = newFragment.B();
        b.l.a.g targetManager;
        if (target != null) {
            targetManager = target.B();
        } else {
            targetManager = null;
        }
        // The picker and its target must share a FragmentManager; otherwise this throws.
        if (pickerManager != null && targetManager != null && pickerManager != targetManager) {
            throw new IllegalArgumentException("Fragment " + target
                    + " must share the same FragmentManager to be set as a target fragment");
        }
        // Walks the target chain and rejects any link back to the picker, which would form a
        // cycle.
        for (Fragment fragment = target; fragment != null; fragment = fragment.Q()) {
            if (fragment == newFragment) {
                throw new IllegalArgumentException("Setting " + target + " as the target of " + newFragment
                        + " would create a target cycle");
            }
        }
        if (target == null) {
            newFragment.i_2 = null;
            newFragment.h = null;
        } else if (newFragment.s_2 != null && target.s_2 != null) {
            newFragment.i_2 = target.f_2;
            newFragment.h = null;
        } else {
            newFragment.i_2 = null;
            newFragment.h = target;
        }
        // The request code is always 0.
        newFragment.j_2 = 0;
        newFragment.a(owner.s_2, "datePicker");
    }
}
