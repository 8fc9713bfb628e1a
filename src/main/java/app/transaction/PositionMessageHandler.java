/*
 * Every message first refreshes the fragment's stock. A message with what 1 also leaves edit mode,
 * clears and hides the product image, and shows the product at the posted position.
 */
package app.transaction;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

public class PositionMessageHandler implements Handler.Callback {
    public final AddTransactionFragment fragment;

    public PositionMessageHandler(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        AddTransactionFragment.refreshStock(fragment);
        if (message.what == 1) {
            HashMap data = (HashMap) message.obj;
            // obj must be a HashMap holding an Integer under POSITION; a missing entry throws
            // NullPointerException on unboxing.
            int position = (Integer) data.get("POSITION");
            fragment.editMode = false;
            fragment.productImage.setImageResource(0);
            fragment.productImage.setVisibility(View.GONE);
            fragment.showProductDetails(position);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
