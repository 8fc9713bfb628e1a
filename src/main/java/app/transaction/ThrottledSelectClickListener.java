package app.transaction;

import android.view.View;

/**
 * Shows the dashboard transaction at the bound position.
 */
public class ThrottledSelectClickListener implements View.OnClickListener {
    public final DashboardFragment.TransactionAdapter holder;
    public final int position;

    public ThrottledSelectClickListener(DashboardFragment.TransactionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickDelay of the last one that went through is ignored.
        if (holder.fragment.lastClickTime + holder.fragment.clickDelay < System.currentTimeMillis()) {
            holder.fragment.lastClickTime = System.currentTimeMillis();
            DashboardFragment.TransactionAdapter adapter = holder;
            // Throws if position is now past the list's end.
            adapter.showTransactionDetail(adapter.transactions.get(position));
        }
    }
}
