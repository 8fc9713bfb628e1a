// Stand-in for Unity Ads' ShowAdListenerAdapter: there is no ad service here, so no ad ever
// starts or finishes.
package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;

/**
 * An {@link IShowAdListener} whose callbacks do nothing unless overridden.
 */
public class ShowAdListenerAdapter implements IShowAdListener {

    @Override
    public void onAdStarted(String placementId) {
    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
    }
}
