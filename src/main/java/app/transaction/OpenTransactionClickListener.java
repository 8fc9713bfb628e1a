/*
 * On a tap, replaces the transaction list in nav_host_fragment with a new AddTransactionFragment,
 * passing transaction type 0 under the key as written, space included.
 */
package app.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.product.manager.R;

public class OpenTransactionClickListener implements View.OnClickListener {
    public final TransactionListFragment host;

    public OpenTransactionClickListener(TransactionListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("TRANSACTION TYPE", 0);
        Fragment fragment = new AddTransactionFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = host.getFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, fragment);
        // No back-stack entry is recorded, so popping the back stack does not undo this replace.
        transaction.commit();
    }
}
