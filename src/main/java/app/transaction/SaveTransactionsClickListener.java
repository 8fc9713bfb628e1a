/*
 * Exports the report only when the shared transactions list has entries. An empty filter result
 * shows a toast asking for transactions instead.
 */
package app.transaction;

import android.view.View;
import android.widget.Toast;

public class SaveTransactionsClickListener implements View.OnClickListener {

    public final TransactionListFragment owner;

    public SaveTransactionsClickListener(TransactionListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TransactionListFragment.transactions.size() > 0) owner.exportReport();
        else
            Toast.makeText(owner.getContext(), "Please add your product transactions !", Toast.LENGTH_SHORT).show();
    }
}
