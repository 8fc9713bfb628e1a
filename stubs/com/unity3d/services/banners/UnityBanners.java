// Stand-in for Unity Ads' UnityBanners: there is no ad service here, so no banner is ever made
// and every load answers "no fill"; nothing is sent.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads banners for one app-wide listener. Each {@link #loadBanner(Activity, String)} answers
 * {@code onUnityBannerError} (no fill) later on the main looper, to the listener set when the
 * answer comes.
 */
public final class UnityBanners {

    private static IUnityBannerListener bannerListener;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void loadBanner(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUnityBannerListener listener = bannerListener;
                if (listener != null) {
                    listener.onUnityBannerError("No fill for placement " + placementId);
                }
            }
        });
    }
}
