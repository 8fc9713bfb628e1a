/*
 * On a tap, creates a ProductListFragment, stores it in the dashboard's childFragment field, and
 * swaps it into nav_host_fragment with a fade, recording the swap on the back stack.
 */
package app.transaction;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

public class FadeTransitionClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public FadeTransitionClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.childFragment = new ProductListFragment();
        if (fragment.childFragment != null) {
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            // This is set before replace so the fade applies to it. The zero pop animations mean
            // Back returns without a fade.
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
            transaction.addToBackStack(null);
            transaction.replace(R.id.nav_host_fragment, fragment.childFragment);
            transaction.commit();
        }
    }
}
