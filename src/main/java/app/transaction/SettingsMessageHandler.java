/*
 * Sends messages whose what is 7 to Settings.handleRestoreType, passing the "MESSAGE" entry of the
 * message's HashMap and the current restore type. Other messages are ignored.
 */
package app.transaction;

import android.os.Handler;
import android.os.Message;

import com.stock.manager.Settings;

import java.util.HashMap;

public class SettingsMessageHandler implements Handler.Callback {

    public final Settings settings;

    public SettingsMessageHandler(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 7) {
            String restoreMessage = ((HashMap<String, String>) message.obj).get("MESSAGE");
            settings.handleRestoreType(restoreMessage, settings.restoreType);
        }
        // Returning false lets the Handler's own handleMessage run afterwards too.
        return false;
    }
}
