/*
 * Applies the transaction filter chosen in a dialog. It reads the from and to date texts from the
 * fragment's static fields, reloads the owner's store, and rebuilds the shared static transactions
 * list from AppDataStore.stockEntries, newest index first. Each entry must pass the type test
 * ("in" means type 0, "out" means type 1, "all" means any type). It must also pass the date range
 * when isDateFilterOn is set, and match the product when productFilterActive is set. The
 * fragment's summary or empty state and its in, on-hand and out views are then updated, and the
 * dialog is closed.
 */
package app.transaction;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.product.manager.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.transaction.util.AppDataStore;

public class ApplyFilterClickListener implements View.OnClickListener {

    public final TransactionListFragment owner;
    public final Dialog dialog;

    public ApplyFilterClickListener(TransactionListFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // SimpleDateFormat ignores the field width of numeric fields when parsing, so single-digit
        // days and months, as DatePickerClickListener writes them, parse as well.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // The "to" text parses to the upper bound and the "from" text to the lower bound.
        owner.toDateText = TransactionListFragment.filterToDate.getText().toString();
        // Both texts are kept on the owner; ResetFilterClickListener blanks them again.
        owner.fromDateText = TransactionListFragment.filterFromDate.getText().toString();

        Date entryDate = null;
        Date toDate = null;
        Date fromDate;
        try {
            // If the "to" date fails to parse, both bounds stay null. If only "from" fails,
            // toDate is set and fromDate is null.
            toDate = simpleDateFormat.parse(owner.toDateText);
            fromDate = simpleDateFormat.parse(owner.fromDateText);
        } catch (ParseException e) {
            e.printStackTrace();
            fromDate = null;
        }

        owner.store.reload();

        // transactions is static state shared with the fragment. Clearing it first makes each
        // apply replace the previous result instead of appending to it.
        TransactionListFragment.transactions.clear();
        Log.e("values", "" + owner.toDateText + " " + owner.fromDateText + " " + owner.isDateFilterOn + owner.filterType);
        if (owner.isDateFilterOn) {
            if (owner.productFilterActive) {
                // Iterating from the last index backwards puts the newest transactions first,
                // assuming stockEntries is stored oldest first.
                for (int index = AppDataStore.stockEntries.size() - 1; index >= 0; index--) {
                    // An entry is tied to the chosen product when its id field equals
                    // selectedProductId. DeleteRecordClickListener removes a product's entries by
                    // the same field.
                    if (owner.selectedProductId == AppDataStore.stockEntries.get(index).getId()) {
                        try {
                            // If a stored date fails to parse, entryDate keeps the previous row's
                            // date, or stays null on the first row.
                            entryDate = simpleDateFormat.parse(AppDataStore.stockEntries.get(index).getDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The date test keeps entries strictly between the bounds or equal to
                        // either one, so both ends are inclusive; both sides parse from day-only
                        // text, so an entry on a bound day compares equal. In the type test &&
                        // binds tighter than ||, so it reads ("in" and type 0) or ("out" and type
                        // 1) or "all", and any other filterType admits nothing.
                        if (((toDate.after(entryDate) && fromDate.before(entryDate)) || toDate.equals(entryDate) || fromDate.equals(entryDate)) && (owner.filterType.equals("in") && AppDataStore.stockEntries.get(index).getTransactionType() == 0 || owner.filterType.equals("out") && AppDataStore.stockEntries.get(index).getTransactionType() == 1 || owner.filterType.equals("all")))
                            TransactionListFragment.transactions.add(AppDataStore.stockEntries.get(index));
                    }
                }
            } else {
                // Same date and type tests as above, applied to every entry whatever its product.
                for (int index = AppDataStore.stockEntries.size() - 1; index >= 0; index--) {
                    try {
                        entryDate = simpleDateFormat.parse(AppDataStore.stockEntries.get(index).getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (((toDate.after(entryDate) && fromDate.before(entryDate)) || toDate.equals(entryDate) || fromDate.equals(entryDate)) && (owner.filterType.equals("in") && AppDataStore.stockEntries.get(index).getTransactionType() == 0 || owner.filterType.equals("out") && AppDataStore.stockEntries.get(index).getTransactionType() == 1 || owner.filterType.equals("all")))
                        TransactionListFragment.transactions.add(AppDataStore.stockEntries.get(index));
                }
            }
        } else {
            if (owner.productFilterActive) {
                for (int index = AppDataStore.stockEntries.size() - 1; index >= 0; index--)
                    if (owner.selectedProductId == AppDataStore.stockEntries.get(index).getId()  && (owner.filterType.equals("in") && AppDataStore.stockEntries.get(index).getTransactionType() == 0 || owner.filterType.equals("out") && AppDataStore.stockEntries.get(index).getTransactionType() == 1 || owner.filterType.equals("all"))) {
                        TransactionListFragment.transactions.add(AppDataStore.stockEntries.get(index));
                }
            } else {
                // No product and no date limit: only the type test decides, so "all" copies every
                // entry in reverse order.
                for (int index = AppDataStore.stockEntries.size() - 1; index >= 0; index--)
                    if (owner.filterType.equals("in") && AppDataStore.stockEntries.get(index).getTransactionType() == 0 || owner.filterType.equals("out") && AppDataStore.stockEntries.get(index).getTransactionType() == 1 || owner.filterType.equals("all")) {
                        TransactionListFragment.transactions.add(AppDataStore.stockEntries.get(index));
                }
            }
        }

        // A non-empty result goes to refreshSummary together with the product list. An empty one
        // shows the empty-state layout and hides the list and its container instead.
        if (TransactionListFragment.transactions.size() > 0) {
            Log.e("Filter Array", "" + TransactionListFragment.transactions.size());
            owner.refreshSummary(AppDataStore.products, TransactionListFragment.transactions);
        } else {
            owner.emptyStateLayout.setVisibility(View.VISIBLE);
            owner.transactionListView.setVisibility(View.GONE);
            owner.listContainerLayout.setVisibility(View.GONE);
        }

        // Only the totals for the chosen type are shown: "all" shows in, on-hand and out, "in"
        // shows only stock in, and "out" shows only stock out. Any other value leaves all three as
        // they were.
        if (owner.filterType.equals("all")) {
            owner.stockInView.setVisibility(View.VISIBLE);
            owner.stockOnHandView.setVisibility(View.VISIBLE);
            owner.stockOutView.setVisibility(View.VISIBLE);
        } else if (owner.filterType.equals("in")) {
            owner.stockInView.setVisibility(View.VISIBLE);
            owner.stockOnHandView.setVisibility(View.GONE);
            owner.stockOutView.setVisibility(View.GONE);
        } else if (owner.filterType.equals("out")) {
            owner.stockInView.setVisibility(View.GONE);
            owner.stockOnHandView.setVisibility(View.GONE);
            owner.stockOutView.setVisibility(View.VISIBLE);
        }

        // Set on the shown window before dismiss, so that the dismissal plays it.
        dialog.getWindow().setWindowAnimations(R.style.ExitDialogTheme);
        dialog.dismiss();
    }
}
