/*
 * Tests the launcher activity, built with Robolectric. A spinner shows first; the title and icon
 * stay hidden until a timer reveals them between 7 and 9 seconds in, and revealedSplash idles 9
 * seconds to get past it. On the revealed screen, Back opens an exit dialog whose three buttons
 * rate the app, stay or exit. Permission answers are fed straight to onRequestPermissionsResult to
 * check which denied permissions are asked for again.
 */
package com.stock.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.product.manager.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The launcher screen: its spinner, the reveal after the ads, and its exit dialog. */
public class SplashTest extends AppTest {

    /**
     * Set by each path that builds the activity, so tests can read the intents it starts.
     */
    private MainActivity splash;

    private MainActivity revealedSplash() {
        splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(9));
        return splash;
    }

    private Dialog exitDialog() {
        revealedSplash().onBackPressed();
        idle();
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void spinnerFirstThenTitleAndIconAfterTimeout() {
        splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At 7 seconds the reveal has not happened yet; 2 more seconds get past it.
        idle(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.txtAppTitle).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.iconView).getVisibility());

        idle(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txtAppTitle).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iconView).getVisibility());
    }

    @Test
    public void deniedPermissionsAreAskedAgainOnlyWhileTheSystemWouldAsk() {
        splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three permissions asked for at startup, in the order the result codes below follow.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        int denied = PackageManager.PERMISSION_DENIED;

        // Storage was denied for good, the camera only this once: the camera alone is asked again.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Request code 4 is passed back as given, and all three answers are denials.
        splash.onRequestPermissionsResult(4, asked, new int[]{denied, denied, denied});
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, again.requestedPermissions);

        // Denied for good as well: nothing is asked any more.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        splash.onRequestPermissionsResult(4, again.requestedPermissions, new int[]{denied});
        // assertSame shows that no new request was made: the last one is still the camera request.
        assertSame(again, shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void tapOnTitleOpensNavigation() {
        tap(revealedSplash().findViewById(R.id.txtAppTitle));
        assertTrue(follow(splash) instanceof NavigationMainActivity);
    }

    @Test
    public void rateOpensStoreApp() {
        Dialog dialog = exitDialog();
        tap(dialog.findViewById(R.id.rate_btn));
        Intent rate = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market: link opens the store app on the package com.product.manager.
        assertEquals("market://details?id=com.product.manager", rate.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateWithoutStoreAppOpensStorePage() {
        Dialog dialog = exitDialog();
        // When only a browser can open links, rating falls back to the web store page for the same
        // package.
        onlyBrowserOpensLinks();
        tap(dialog.findViewById(R.id.rate_btn));
        assertEquals("https://play.google.com/store/apps/details?id=com.product.manager",
                shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void stayClosesDialogOnly() {
        Dialog dialog = exitDialog();
        tap(dialog.findViewById(R.id.no_btn));
        assertFalse(dialog.isShowing());
        // Stay only dismisses the dialog, and the activity keeps running.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void exitClosesApp() {
        Dialog dialog = exitDialog();
        tap(dialog.findViewById(R.id.yes_btn));
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }
}
