/*
 * Opens a date picker set to today for the add-transaction form and writes the chosen date into
 * dateText as day/month/year.
 */
package app.transaction;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class TransactionDatePickerClickListener implements View.OnClickListener {
    public final AddTransactionFragment fragment;

    public TransactionDatePickerClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A new Calendar is made on each tap and captured by the listener below, so the dialog
        // always starts at the current date rather than the last pick.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                // DatePicker months count from 0, so picking the third month gives 2 here and 3 in
                // the text.
                int newMonth = month + 1;
                // Storing newMonth as the month puts the calendar one month ahead; only the text is
                // read afterwards.
                calendar.set(Calendar.MONTH, newMonth);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // There is no zero padding: the fifth day of the third month starts the text with
                // 5/3/.
                fragment.dateText.setText(day + "/" + newMonth + "/" + year);
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(fragment.getContext(), dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
