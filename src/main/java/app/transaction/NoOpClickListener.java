/*
 * A click listener that ignores every click. The settings adapter given to its constructor is not
 * kept.
 */
package app.transaction;

import android.view.View;

import com.stock.manager.Settings;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(Settings.SettingsAdapter settingsAdapter) {
    }

    @Override
    public void onClick(View view) {
        // no-op
    }
}
