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
        holder.fragment.lastClickTime = System.currentTimeMillis();
        // lastClickTime was just set, so this only fails when clickDelay is zero or negative.
        if (holder.fragment.lastClickTime + holder.fragment.clickDelay > System.currentTimeMillis()) {
            DashboardFragment.TransactionAdapter adapter = holder;
            // Throws if position is now past the list's end.
            adapter.showTransactionDetail(adapter.transactions.get(position));
        }
    }
}
