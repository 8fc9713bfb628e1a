/*
 * On an accepted tap, shows the detail of the dashboard transaction at the bound position, passing
 * only the item.
 */
package app.transaction;

import android.view.View;

public class ThrottledSelectClickListener implements View.OnClickListener {
    public final DashboardFragment.TransactionAdapter adapter;
    public final int position;

    public ThrottledSelectClickListener(DashboardFragment.TransactionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickDelay of the last one that went through is ignored.
        if (adapter.fragment.lastClickTime + adapter.fragment.clickDelay < System.currentTimeMillis()) {
            // The stamp moves only on accepted taps, so steady tapping opens at most one detail
            // per clickDelay.
            adapter.fragment.lastClickTime = System.currentTimeMillis();
            adapter.showTransactionDetail(adapter.transactions.get(position));
        }
    }
}
