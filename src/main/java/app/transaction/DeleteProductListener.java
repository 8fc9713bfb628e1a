/*
 * Deletes a product together with every stock entry carrying its id, all in one Realm write
 * transaction. Afterwards it reloads the shared store, sets inputValid to true, dismisses the
 * confirmation dialog and shows a toast about the deleted transactions.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import io.realm.RealmResults;

import app.transaction.data.Product;

public class DeleteProductListener implements View.OnClickListener {

    public final AddProductFragment fragment;
    public final Product product;
    public final Dialog dialog;

    public DeleteProductListener(AddProductFragment fragment, Product product, Dialog dialog) {

        this.fragment = fragment;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

       // Realm only allows deleteFromRealm inside a write transaction; every deletion below sits
       // between this begin and the commit.
       fragment.store.realm.beginTransaction();

        fragment.batchNoInput.setText(product.getId() + "");

        RealmResults<StockEntry> entryResult = fragment.store.realm.where(StockEntry.class).equalTo("id", product.getId()).findAll();

        // An id with no stock entries leaves this loop empty, and the product itself is still
        // deleted.
        for (StockEntry stockEntry : entryResult) {

            stockEntry.deleteFromRealm();
        }


        // findFirst returns null when no product has this id, so the product must still exist in
        // Realm at this point.
        fragment.store.realm.where(Product.class).equalTo("id", product.getId()).findFirst().deleteFromRealm();
        fragment.store.realm.commitTransaction();

        // The reload comes only after the commit, once the deletions are written.
        fragment.store.reload();

        fragment.inputValid = true;

        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Related Transactions are deleted !", Toast.LENGTH_LONG).show();
    }
}
