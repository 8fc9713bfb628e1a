// Stand-in for Unity Ads' UnityAds: there is no ad service here, so no ad ever plays and no
// finish state is ever reported.
package com.unity3d.ads;

/**
 * Holds the type an ad's end is reported in.
 */
public final class UnityAds {

    private UnityAds() {
    }

    /** How a shown ad ended. No ad is shown here, so none is ever reported. */
    public enum FinishState {
    }
}
