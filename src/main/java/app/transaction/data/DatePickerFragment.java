package app.transaction.data;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker that opens on its "dateAsText" argument (d/M/yyyy, today if that does not parse) and
 * hands the picked date, as d/M/yyyy text under "dateAsText", to its target fragment's
 * onActivityResult with the target request code.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // Lenient like the filter's parser, so "5/3/2024" and "05/03/2024" both read.
                calendar.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(arguments.getString("dateAsText", "")));
            } catch (ParseException e) {
                // Not a date: the picker stays on today.
            }
        }
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Intent result = new Intent();
        // The month from the picker is zero-based; the text is not zero-padded.
        result.putExtra("dateAsText", "" + dayOfMonth + "/" + (month + 1) + "/" + year);
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
        }
    }
}
