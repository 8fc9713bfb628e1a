/*
 * Dispatches a tap on a Settings row by its action code. Code 2 opens the backup dialog, 6 the
 * clear-data dialog, and 4 starts the account sign-in or restore path. Codes 1, 3 and 5 open the
 * export list, local backup and transfer guide screens with the same enter animation. Codes 2, 4
 * and 6 share the Settings throttle stamp, 1, 3 and 5 open on every tap, and any other code does
 * nothing.
 */
package app.transaction;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.product.manager.R;
import com.stock.manager.BackupTransferGuide;
import com.stock.manager.LocalBackupActivity;
import com.stock.manager.Settings;
import com.stock.manager.ShowExportLitsActivity;

public class SettingsOptionClickListener implements View.OnClickListener {
    public final Settings.SettingsAdapter adapter;
    /**
     * Fixed per row when the listener is made, so the same row always takes the same branch.
     */
    public final int action;

    public SettingsOptionClickListener(Settings.SettingsAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 2) {
            // Set before the throttle test, so even a dropped tap marks the flow as a backup.
            adapter.settings.isBackup = true;
            // A tap within clickInterval of the last one that went through is ignored.
            if (adapter.settings.lastClickTime + adapter.settings.clickInterval < System.currentTimeMillis()) {
                adapter.settings.lastClickTime = System.currentTimeMillis();
                adapter.showBackupDialog();
            }
        } else if (action == 6) {
            // A tap within clickInterval of the last one that went through is ignored.
            if (adapter.settings.lastClickTime + adapter.settings.clickInterval < System.currentTimeMillis()) {
                adapter.settings.lastClickTime = System.currentTimeMillis();
                adapter.showClearDataDialog();
            }
        } else if (action == 4) {
            // Cleared before the throttle test, so a dropped tap still changes it.
            adapter.settings.isBackup = false;
            // A tap within clickInterval of the last one that went through is ignored.
            if (adapter.settings.lastClickTime + adapter.settings.clickInterval < System.currentTimeMillis()) {
                adapter.settings.lastClickTime = System.currentTimeMillis();
                // The checks run in order: network, then the GET_ACCOUNTS permission, then sign-in
                // state. The stamp is already set, so a tap that only shows the no-internet dialog
                // still blocks the next one for the interval.
                if (!adapter.settings.isNetworkAvailable()) {
                    adapter.settings.showNoInternetDialog();
                } else {
                    if (!adapter.settings.isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
                        adapter.settings.requestAccountPermission(Manifest.permission.GET_ACCOUNTS);
                    } else {
                        // The loading view replaces the settings list, through static fields on
                        // Settings, before sign-in or the restore choice.
                        Settings.loadingLayout.setVisibility(View.VISIBLE);
                        Settings.recyclerView.setVisibility(View.GONE);
                        // getLastSignedInAccount returns null when no account has signed in to the
                        // app, which routes the tap to driveHelper.signIn.
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(adapter.settings);
                        Log.e("drive-quickstart", "" + account);
                        Log.e("isBACKUP", "" + adapter.settings.isBackup);
                        if (account == null) {
                            adapter.settings.driveHelper.signIn();
                        } else {
                            adapter.settings.showRestoreChoiceDialog();
                        }
                    }
                }
            }
        }
        // These checks sit outside the chain above, but action holds one value, so only one branch
        // of the whole method runs per tap.
        if (action == 1) {
            Intent exportIntent = new Intent(adapter.settings, ShowExportLitsActivity.class);
            adapter.settings.startActivity(exportIntent);
            adapter.settings.overridePendingTransition(R.transition.anim, 0);
        }
        if (action == 3) {
            Intent localBackupIntent = new Intent(adapter.settings, LocalBackupActivity.class);
            adapter.settings.startActivity(localBackupIntent);
            adapter.settings.overridePendingTransition(R.transition.anim, 0);
        }
        if (action == 5) {
            Intent guideIntent = new Intent(adapter.settings, BackupTransferGuide.class);
            adapter.settings.startActivity(guideIntent);
            adapter.settings.overridePendingTransition(R.transition.anim, 0);
        }
    }
}
