/*
 * Clears the transaction filter: it turns the date filter off, sets the type to "all", blanks both
 * date texts and shows all three total views. It then rebuilds the shared transactions list from
 * AppDataStore.stockEntries, limited to the selected product when a product filter is active.
 * Finally it refreshes the summary and closes the dialog.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;

import com.product.manager.R;

import java.util.Collections;

import app.transaction.util.AppDataStore;

public class ResetFilterClickListener implements View.OnClickListener {

    public final TransactionListFragment owner;
    public final Dialog dialog;

    public ResetFilterClickListener(TransactionListFragment fragment, Dialog dialog) {
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.isDateFilterOn = false;
        owner.filterType = "all";
        owner.toDateText = "";
        owner.fromDateText = "";

        owner.stockInView.setVisibility(View.VISIBLE);
        owner.stockOnHandView.setVisibility(View.VISIBLE);
        owner.stockOutView.setVisibility(View.VISIBLE);

        TransactionListFragment.transactions.clear();
        owner.store.reload();

        // The product filter itself is kept, since productFilterActive and selectedProductId are
        // not changed here.
        if (owner.productFilterActive) {
            // This loop walks oldest to newest. The reverse below then gives the same newest-first
            // order as ApplyFilterClickListener's backward loop.
            for (int index = 0; index < AppDataStore.stockEntries.size(); index++) {
                if (owner.selectedProductId == AppDataStore.stockEntries.get(index).getId()) {
                    TransactionListFragment.transactions.add(AppDataStore.stockEntries.get(index));
                }
            }
        } else
            TransactionListFragment.transactions.addAll(AppDataStore.stockEntries);

        // Both branches reach this point, so refreshSummary runs even on an empty list; the apply
        // path shows the empty-state layout in that case instead.
        Collections.reverse(TransactionListFragment.transactions);
        owner.refreshSummary(AppDataStore.products, TransactionListFragment.transactions);

        // Set on the shown window before dismiss, so that the dismissal plays it.
        dialog.getWindow().setWindowAnimations(R.style.ExitDialogTheme);
        dialog.dismiss();
    }
}
