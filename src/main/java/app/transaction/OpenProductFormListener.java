/*
 * Opens an empty add-product form when clicked. It creates a new AddProductFragment with position
 * 0 and a null product name as arguments, and it replaces the contents of the nav_host_fragment
 * container with it.
 */
package app.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

public class OpenProductFormListener implements View.OnClickListener {

    public final ProductListFragment fragment;

    public OpenProductFormListener( ProductListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // The arguments go on through setArguments, with position 0 and a null PRODUCT_NAME.
        bundle.putInt("POSITION", 0);
        bundle.putString("PRODUCT_NAME", null);
        AddProductFragment addProductFragment = new AddProductFragment();
        addProductFragment.setArguments(bundle);

        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, addProductFragment);
        // The transaction is not added to the back stack, so Back does not undo this replacement.
        transaction.commit();
    }
}
