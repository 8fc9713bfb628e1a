// Stand-in for Unity Ads' UnityMonetization: there is no ad service here, so no placement is
// ever known or ready and nothing is sent.
package com.unity3d.services.monetization;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Starts the monetization services and answers for placements. With no ad service nothing is
 * fetched: {@link #initialize} reports nothing to its listener (no placement ever gets
 * content), {@link #isReady} is always false and {@link #getPlacementContent} always null.
 */
public final class UnityMonetization {

    private UnityMonetization() {
    }

    public static void initialize(Activity activity, String gameId,
                                  IUnityMonetizationListener listener, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return null;
    }

    /** A placement's state. No placement is known here, so none is ever reported. */
    public enum PlacementContentState {
    }
}
