package app.transaction;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import io.realm.RealmQuery;

import app.transaction.model.Product;
import app.transaction.model.StockEntry;

/**
 * Deletes a product together with every stock entry that shares its id, then refreshes the cached
 * data.
 */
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

       fragment.scaler.realm.a();

        fragment.batchNoInput.setText(product.getId() + "");

        fragment.scaler.realm.b();
        RealmQuery<StockEntry> realmQueryEntry = new RealmQuery<>(fragment.scaler.realm, StockEntry.class);
        // Entries are matched on the product's id, so all of its transactions are removed with it.
        realmQueryEntry.a("id", Integer.valueOf(product.getId()));
        d.b.i0<StockEntry> entryResult = realmQueryEntry.a();

        // Each matching entry is removed one by one.
        for (StockEntry stockEntry : entryResult) {

            stockEntry.o();
        }


        fragment.scaler.realm.b();
        RealmQuery<Product> realmQuery = new RealmQuery<>(fragment.scaler.realm, Product.class);
        realmQuery.a("id", Integer.valueOf(product.getId()));
        realmQuery.b().o();
        fragment.scaler.realm.c();

        fragment.scaler.refresh();

        // After deletion the form is marked valid again.
        fragment.inputValid = true;

        dialog.dismiss();
        Toast.makeText(fragment.w(), "Related Transactions are deleted !", Toast.LENGTH_LONG).show();
    }
}
