/*
 * Handles a tap on a product row while a product is being picked. It toggles the row's radio,
 * sends the product's id and name to AddTransactionFragment's static handler, then closes the
 * list.
 */
package app.transaction;

import android.os.Message;
import android.view.View;

import com.product.manager.R;
import com.stock.manager.ProductList;

import java.util.HashMap;

public class ProductSelectClickListener implements View.OnClickListener {

    public final ProductList.ProductListAdapter adapter;
    public final ProductList.ProductViewHolder viewHolder;
    public final int position;

                public ProductSelectClickListener(ProductList.ProductListAdapter adapter, ProductList.ProductViewHolder viewHolder, int position) {

            this.adapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
        }

    @Override
    public void onClick(View v) {

        viewHolder.selectRadio.toggle();

        HashMap<String, Object> map = new HashMap<>();
        // POSITION holds the product id, not the list position. Both values are read from
        // adapter.products at the position fixed when the listener was made.
        map.put("POSITION", adapter.products.get(position).getId());
        map.put("PRODUCT_NAME", adapter.products.get(position).getName());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = map;

        AddTransactionFragment.uiHandler.sendMessage(msg);

        // adapter.activity is the ProductList that hosts the adapter, and it is closed once the
        // message has been sent.
        adapter.activity.finish();
        adapter.activity.overridePendingTransition(R.transition.anim, 0);
    }
}
