/*
 * Deletes a product from the Realm held by the adapter's fragment store, along with every
 * StockEntry whose id field equals that product's id. It then shows a toast, replaces the nav host
 * content with a new ProductListFragment, and dismisses the dialog.
 */
package app.transaction;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

import io.realm.Realm;
import io.realm.RealmResults;

import app.transaction.data.Product;

public class DeleteRecordClickListener implements View.OnClickListener {

    public final ProductListFragment.ProductAdapter adapter;
    public final Product product;
    public final Dialog dialog;

    public DeleteRecordClickListener(ProductListFragment.ProductAdapter adapter, Product product, Dialog dialog) {
        this.adapter = adapter;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The id is read before the product is deleted, because a deleted Realm object can no
        // longer be read.
        int id_product = product.getId();
        // Realm writes must run inside a transaction. The product and its entries are removed in
        // two separate transactions, so the first one is already committed when the second begins.
        adapter.fragment.store.realm.beginTransaction();
        Realm realm = adapter.fragment.store.realm;
        realm.where(Product.class).equalTo("id", id_product).findFirst().deleteFromRealm();
        adapter.fragment.store.realm.commitTransaction();

        adapter.fragment.store.realm.beginTransaction();
        realm = adapter.fragment.store.realm;

        RealmResults<StockEntry> results = realm.where(StockEntry.class).equalTo("id", id_product).findAll();
        for (StockEntry sub_stock : results) {
            sub_stock.deleteFromRealm();
        }
        adapter.fragment.store.realm.commitTransaction();

        Toast.makeText(adapter.fragment.getContext(), "Record deleted !", Toast.LENGTH_LONG).show();
        // fade_in and fade_out are the enter and exit animations; the zeros leave the pop
        // animations unset.
        FragmentTransaction fragmentTransaction = adapter.fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
        fragmentTransaction.replace(R.id.nav_host_fragment, new ProductListFragment());
        fragmentTransaction.commit();
        dialog.dismiss();
    }
}
