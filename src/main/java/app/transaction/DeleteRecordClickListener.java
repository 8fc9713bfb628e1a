package app.transaction;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.product.manager.R;

import io.realm.RealmQuery;

import app.transaction.data.Product;
import app.transaction.data.StockEntry;

/**
 * Deletes a product and then every stock entry whose "id" matches it, each in its own write
 * transaction.
 */
public class DeleteRecordClickListener implements View.OnClickListener {

    public final ProductListFragment.ProductAdapter parent;
    public final Product product;
    public final Dialog dialog;

    public DeleteRecordClickListener(ProductListFragment.ProductAdapter adapter, Product product, Dialog dialog) {
        parent = adapter;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        int id_product = product.getId();
        // The two transactions are separate, so a failure in the second leaves the product gone
        // and its stock entries still present.
        parent.fragment.store.realm.a();
        d.b.w realm = parent.fragment.store.realm;
        realm.b();
        RealmQuery<Product> object = new RealmQuery<>(realm, Product.class);
        object.a("id", id_product);
        object.b().o();
        parent.fragment.store.realm.c();

        parent.fragment.store.realm.a();
        realm = parent.fragment.store.realm;
        realm.b();
        RealmQuery<StockEntry> object_stock = new RealmQuery<>(realm, StockEntry.class);
        object_stock.a("id", id_product);

        // Every matching result is deleted inside the same open transaction.
        d.b.i0<StockEntry> results = object_stock.a();
        for (StockEntry sub_stock : results) {
            sub_stock.o();
        }
        parent.fragment.store.realm.c();

        Toast.makeText(parent.fragment.w(), "Record deleted !", Toast.LENGTH_LONG).show();
        // The product list is rebuilt by replacing it with a new instance, which fades in the
        // updated list.
        b.l.a.m fragmentTransaction = parent.fragment.s_2.a();
        fragmentTransaction.a(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
        fragmentTransaction.a(R.id.nav_host_fragment, new ProductListFragment());
        fragmentTransaction.a();
        dialog.dismiss();
    }
}
