// Stand-in for Unity Ads' ShowAdPlacementContent: there is no ad service here, so no placement
// is ever ready with an ad to show.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Placement content that is an ad to show.
 */
public class ShowAdPlacementContent extends PlacementContent {

    /** Shows the ad; no placement has one here, so nothing is shown or reported. */
    public void show(Activity activity, IShowAdListener listener) {
    }
}
