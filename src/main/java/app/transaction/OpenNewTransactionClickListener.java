/*
 * Replaces the nav host content with a new AddTransactionFragment. Its arguments hold only
 * transaction type 0, without the product id, name or edit flag that EditProductClickListener
 * sends.
 */
package app.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

public class OpenNewTransactionClickListener implements View.OnClickListener {

    public final LowStockFragment owner;

    public OpenNewTransactionClickListener(LowStockFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("TRANSACTION TYPE", 0);
        Fragment addTransactionFragment = new AddTransactionFragment();
        addTransactionFragment.setArguments(bundle);
        // The transaction is not added to the back stack.
        FragmentTransaction activityTransactionManager = owner.getFragmentManager().beginTransaction();
        activityTransactionManager.replace(R.id.nav_host_fragment, addTransactionFragment);
        activityTransactionManager.commit();
    }
}
