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
        holder.fragment.lastClickTime = System.currentTimeMillis();
        // lastClickTime was set just above, so this only fails when clickDelayMs is zero or
        // negative.
        if (holder.fragment.lastClickTime + holder.fragment.clickDelayMs > System.currentTimeMillis()) {
            TransactionListFragment.TransactionAdapter adapter = holder;
            // position is fixed when the listener is made; if the list shrinks afterwards, get can
            // throw.
            adapter.showTransactionDetail(adapter.transactions.get(position), position);
        }
    }
}
