package app.transaction;

import android.view.View;

import app.transaction.util.AppDataStore;

/**
 * Shows the product detail dialog for one row, using values captured when the listener was built
 * rather than read at click time.
 */
public class ThrottledClickListener implements View.OnClickListener {
    public final ProductListFragment.ProductAdapter parent;
    public final int position;
    public final int type;
    public final int count;
    public final int value;
    public final long time;

    public ThrottledClickListener(ProductListFragment.ProductAdapter adapter, int position, int type, int count, int value, long time) {
        this.parent = adapter;
        this.position = position;
        this.type = type;
        this.count = count;
        this.value = value;
        this.time = time;
    }

    @Override
    public void onClick(View view) {
        // A tap within clickDelayMs of the last one that went through is ignored.
        if (parent.fragment.lastClickTime + parent.fragment.clickDelayMs < System.currentTimeMillis()) {
            parent.fragment.lastClickTime = System.currentTimeMillis();
            parent.showProductDetailDialog(position, AppDataStore.products.get(position), type, count, value, time);
        }
    }
}
