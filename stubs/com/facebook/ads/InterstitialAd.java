// Stand-in for Facebook Audience Network's InterstitialAd: there is no ad service here, so
// nothing is ever loaded or shown and every load answers "no fill"; nothing is sent.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Each {@link #loadAd()} answers {@link AdError#NO_FILL} later on the main
 * looper, to the listener set when the answer comes; it is never loaded, so never shown.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    /**
     * The placement id is ignored, unlike in Facebook's InterstitialAd.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded, so it shows nothing and answers false. */
    public boolean show() {
        return false;
    }
}
