/*
 * Leaves the product list for NavigationMainActivity with ADD_PRODUCT_FLAG set to true, and
 * finishes ProductList so that going back does not return to it.
 */
package app.transaction;

import android.content.Intent;
import android.view.View;

import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.ProductList;

public class AddProductClickListener implements View.OnClickListener {

    public final ProductList activity;

            public AddProductClickListener(ProductList activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent userActivity = new Intent(activity, NavigationMainActivity.class);
        userActivity.putExtra("ADD_PRODUCT_FLAG", true);
        activity.startActivity(userActivity);
        activity.finish();
        // Uses R.transition.anim as the enter animation and no exit animation.
        activity.overridePendingTransition(R.transition.anim, 0);
    }
}
