/*
 * Opens the product detail dialog for one row of the product list, passing on the totals worked
 * out when the row was bound, and ignores taps that come too soon after the last accepted one.
 */
package app.transaction;

import android.view.View;

import app.transaction.util.AppDataStore;

public class ProductDetailClickListener implements View.OnClickListener {
    public final ProductListFragment.ProductAdapter adapter;
    public final int position;
    public final int inTotal;
    public final int outTotal;
    public final int stock;
    public final long price;

    public ProductDetailClickListener(ProductListFragment.ProductAdapter adapter, int position, int inTotal, int outTotal, int stock, long price) {
        this.adapter = adapter;
        this.position = position;
        this.inTotal = inTotal;
        this.outTotal = outTotal;
        this.stock = stock;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickDelayMs of the last one that went through is ignored.
        if (adapter.fragment.lastClickTime + adapter.fragment.clickDelayMs < System.currentTimeMillis()) {
            // With the last accepted tap at 5000 ms and a 1000 ms delay, a tap at 5800 is dropped
            // and one at 6001 is taken and becomes the new last time.
            adapter.fragment.lastClickTime = System.currentTimeMillis();
            // The product is read from the shared list at the row's position, so the adapter's
            // rows must follow that list's order.
            adapter.showProductDetailDialog(position, AppDataStore.products.get(position), inTotal, outTotal, stock, price);
        }
    }
}
