/*
 * Opens a DatePickerDialog preset to today. It writes the picked date into the fragment's static
 * filterToDate field as day/month/year without zero padding, which ApplyFilterClickListener later
 * parses.
 */
package app.transaction;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final TransactionListFragment owner;

    public DatePickerClickListener(TransactionListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog's starting year, month and day come from this calendar, which the callback
        // captures as well.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                owner.getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear + 1);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // DatePicker months count from 0, so one is added for the text: a pick in
                        // the first month is written as month 1.
                        TransactionListFragment.filterToDate.setText("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                },
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }
}
