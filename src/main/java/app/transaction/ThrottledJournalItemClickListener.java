/*
 * On a tap, shows the detail of one transaction-list row, passing both the item and its position.
 * It is throttled by the list fragment's lastClickTime.
 */
package app.transaction;

import android.view.View;

public class ThrottledJournalItemClickListener implements View.OnClickListener {
    public final TransactionListFragment.TransactionAdapter adapter;
    public final int position;

    public ThrottledJournalItemClickListener(TransactionListFragment.TransactionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickDelayMs of the last one that went through is ignored.
        if (adapter.fragment.lastClickTime + adapter.fragment.clickDelayMs < System.currentTimeMillis()) {
            adapter.fragment.lastClickTime = System.currentTimeMillis();
            // position is fixed when the listener is made, and it indexes adapter.transactions as
            // the list stands at tap time.
            adapter.showTransactionDetail(adapter.transactions.get(position), position);
        }
    }
}
