/*
 * Walks Settings through a Drive backup and its restores, using BackupTest's static helpers to
 * store a known state, read the data as text, replace it and check a merge. Row 2 of Settings
 * starts a backup: the drive choice and a confirmation lead to two answered requests, 0 then 2.
 * Row 4 starts a restore, where Yes replaces the data and Merge joins the backup to it, each
 * followed by one answered request, 1. The offline tests stub the connectivity shadow and look
 * only at what happens right after the restore row is tapped.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.product.manager.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Drive backups, from the Settings screen: the backup saved on Drive after signing in, and restored
 * from Drive over the data (Delete) or into it (Merge).
 */
public class DriveBackupTest extends AppTest {

    @Test
    public void driveBackupAfterSignInRestoresWithDelete() {
        BackupTest.storeBackupState();
        String backedUp = BackupTest.contents();
        Settings settings = openSettings();

        // The account permission is asked for first; once granted, sign-in and the backup follow.
        tap(settingsRow(settings, 2));
        tap(lastDialog().findViewById(R.id.drive));
        tap(lastDialog().findViewById(R.id.btnYes));
        // The first permission requested must be GET_ACCOUNTS. The test accepts it by granting it
        // in the shadow and calling the handler directly, since the shadow does not deliver the
        // result by itself.
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        settings.onRequestPermissionsResult(67, new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        answer(settings, 0);
        answer(settings, 2);
        assertEquals("Backup successfully Saved !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Settings.recyclerView.getVisibility());
        // The uploaded copy is looked for in a drive folder under the app's files directory.
        // Exactly one backup must be there, named with the backup prefix.
        File[] onDrive = new File(settings.getFilesDir(), "drive").listFiles();
        assertEquals(1, onDrive.length);
        assertTrue(onDrive[0].getName().startsWith("StockData_Backup_"));

        // Changing the data after the backup makes the restore's effect visible: the contents must
        // then match what was backed up at the start.
        BackupTest.replaceWithCurrentState();
        pauseBeforeTappingAgain();
        tap(settingsRow(settings, 4));
        tap(lastDialog().findViewById(R.id.btnYes));
        answer(settings, 1);

        assertEquals(backedUp, BackupTest.contents());
        assertEquals("Backup is restored successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void driveRestoreMergeKeepsBothThenDeleteReplaces() {
        BackupTest.storeBackupState();
        String backedUp = BackupTest.contents();
        Settings settings = openSettings();
        // The permission is granted before the tap, so no request is made and no result has to be
        // handed over, unlike the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        tap(settingsRow(settings, 2));
        tap(lastDialog().findViewById(R.id.drive));
        tap(lastDialog().findViewById(R.id.btnYes));
        answer(settings, 0);
        answer(settings, 2);

        BackupTest.replaceWithCurrentState();
        pauseBeforeTappingAgain();
        tap(settingsRow(settings, 4));
        tap(lastDialog().findViewById(R.id.btnMerge));
        answer(settings, 1);

        BackupTest.assertMerged();
        assertEquals("Data are Restore and Merged with Existing data", ShadowToast.getTextOfLatestToast());

        // A Delete restore later in the same visit replaces the data: nothing is merged back.
        pauseBeforeTappingAgain();
        tap(settingsRow(settings, 4));
        tap(lastDialog().findViewById(R.id.btnYes));
        answer(settings, 1);
        assertEquals(backedUp, BackupTest.contents());
    }

    @Test
    public void driveRestoreOfflineAsksToCheckConnection() {
        Settings settings = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi report DISCONNECTED, so no network is up when the restore row is
        // tapped.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }

        tap(settingsRow(settings, 4));

        TextView message = lastDialog().findViewById(R.id.txt_message);
        assertTrue(message.getText().toString().startsWith("Please Check Your Internet Connection"));
        // Online, the list would give way to the loading view while the sign-in runs.
        assertEquals(View.GONE, Settings.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, Settings.recyclerView.getVisibility());
    }

    @Test
    public void driveRestoreOnWifiOnlyDeviceGoesOn() {
        Settings settings = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device with no mobile network at all, only a connected Wi-Fi, must still count as
        // online.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        tap(settingsRow(settings, 4));

        // Online over Wi-Fi: the list gives way to the loading view while the sign-in runs.
        assertEquals(View.VISIBLE, Settings.loadingLayout.getVisibility());
        assertTrue(follow(settings) instanceof SignInActivity);
    }

    /** Runs the screen Settings started for the request, and hands its result back to Settings. */
    static void answer(Settings settings, int requestCode) {
        Activity screen = follow(settings);
        // The followed screen's result code and data go to Settings under the given request code.
        // The idle runs work posted from the result handler before the caller asserts.
        settings.onActivityResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }
}
