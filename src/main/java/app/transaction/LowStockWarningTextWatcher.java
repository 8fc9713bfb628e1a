/*
 * Stores the low-stock threshold from the settings field as the user edits it. Each edit that
 * leaves a valid integer is stored and confirmed with a toast, and an empty field stores the
 * default of 5.
 */
package app.transaction;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.stock.manager.Settings;
import com.stock.manager.utils.PreferenceManager;

public class LowStockWarningTextWatcher implements TextWatcher {

    public final Settings.SettingsAdapter adapter;

    public LowStockWarningTextWatcher(Settings.SettingsAdapter settingsAdapter) {
        adapter = settingsAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence == null) {
            PreferenceManager.setLowStock(5);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text falls back to 5. Text that is no int, such as a number too large for one,
        // leaves the threshold as it was.
        if (!editable.toString().equals("")) {
            try {
                // parseInt accepts an optional leading + or - sign, so typing "-1" stores -1.
                PreferenceManager.setLowStock(Integer.parseInt(editable.toString()));
                // The toast appears only after a successful parse, so an unparsable edit shows
                // nothing.
                Toast.makeText(adapter.settings.getApplicationContext(), "Low stock warning is set", Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException e) {
                Log.e("Low stock", "not a threshold: " + editable);
            }
        } else
            PreferenceManager.setLowStock(5);
    }

}
