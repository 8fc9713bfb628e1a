// Stand-in for Unity Ads' IShowAdListener: there is no ad service here, so no ad ever starts
// or finishes.
package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;

/**
 * Told when a shown ad starts and how it finished.
 */
public interface IShowAdListener {

    void onAdStarted(String placementId);

    void onAdFinished(String placementId, UnityAds.FinishState finishState);
}
