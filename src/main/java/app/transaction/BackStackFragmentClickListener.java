/*
 * On a tap, opens a new AddTransactionFragment in the nav_host_fragment container over the
 * dashboard, passes it transaction type 0, and records the swap on the back stack.
 */
package app.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

public class BackStackFragmentClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public BackStackFragmentClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("TRANSACTION TYPE", 0);
        Fragment childFragment = new AddTransactionFragment();
        childFragment.setArguments(args);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, childFragment);
        // Recording the replace lets Back pop it and bring the dashboard fragment back.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
