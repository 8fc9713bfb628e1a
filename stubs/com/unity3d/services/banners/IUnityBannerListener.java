// Stand-in for Unity Ads' IUnityBannerListener: there is no ad service here, so only
// onUnityBannerError (no fill) is ever called.
package com.unity3d.services.banners;

import android.view.View;

/**
 * Told how a banner load went and what happened to the banner afterwards.
 */
public interface IUnityBannerListener {

    void onUnityBannerLoaded(String placementId, View view);

    void onUnityBannerUnloaded(String placementId);

    void onUnityBannerShow(String placementId);

    void onUnityBannerClick(String placementId);

    void onUnityBannerHide(String placementId);

    void onUnityBannerError(String message);
}
