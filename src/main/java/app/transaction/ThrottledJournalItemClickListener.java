package app.transaction;

import android.view.View;

/**
 * Opens the detail view for the journal entry at the bound position.
 */
public class ThrottledJournalItemClickListener implements View.OnClickListener {
    public final TransactionListFragment.TransactionAdapter holder;
    public final int position;

    public ThrottledJournalItemClickListener(TransactionListFragment.TransactionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickDelayMs of the last one that went through is ignored.
        if (holder.fragment.lastClickTime + holder.fragment.clickDelayMs < System.currentTimeMillis()) {
            holder.fragment.lastClickTime = System.currentTimeMillis();
            TransactionListFragment.TransactionAdapter adapter = holder;
            // position is fixed when the listener is made; if the list shrinks afterwards, get can
            // throw.
            adapter.showTransactionDetail(adapter.transactions.get(position), position);
        }
    }
}
