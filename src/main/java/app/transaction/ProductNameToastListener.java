/*
 * When clicked, shows a short toast with the name of the product at a fixed position in the
 * adapter's list.
 */
package app.transaction;

import android.view.View;
import android.widget.Toast;

import app.transaction.data.Product;

public class ProductNameToastListener implements View.OnClickListener {

    public final ProductListFragment.ProductAdapter adapter;
    public final int position;

    public ProductNameToastListener(ProductListFragment.ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The position is fixed when the listener is created, so it must still be within
        // adapter.products at click time.
        Product product = adapter.products.get(position);
        // adapter.listener must be the ProductListFragment itself, or this cast throws
        // ClassCastException.
        Toast.makeText(((ProductListFragment) adapter.listener).getContext(),
                product.getName(), Toast.LENGTH_SHORT).show();
    }
}
