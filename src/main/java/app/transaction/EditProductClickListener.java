/*
 * Opens AddTransactionFragment in the nav host for the low-stock product at this adapter position.
 * Its arguments carry transaction type 0, the product's id and name, and an edit flag set to true.
 */
package app.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

public class EditProductClickListener implements View.OnClickListener {

    public final LowStockFragment.LowStockAdapter adapter;
    public final int position;

    /**
     * The position is fixed at construction and indexes adapter.products as that list stands when
     * the click happens.
     */
    public EditProductClickListener(LowStockFragment.LowStockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("TRANSACTION TYPE", 0);
        // Despite its key, "POSITION" carries the product's id, not its list position.
        bundle.putInt("POSITION", adapter.products.get(position).getId());
        bundle.putString("PRODUCT_NAME", adapter.products.get(position).getName());
        bundle.putBoolean("EDIT", true);

        Fragment addTransactionFragment = new AddTransactionFragment();
        addTransactionFragment.setArguments(bundle);
        FragmentTransaction activityTransactionManager = adapter.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        activityTransactionManager.replace(R.id.nav_host_fragment, addTransactionFragment);
        activityTransactionManager.commit();
    }
}
