// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad service here, so nothing is
// ever loaded or shown and every load answers "no fill"; nothing is sent.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Each {@link #loadAd(AdRequest)} answers {@code onAdFailedToLoad(3)} (no
 * fill) later on the main looper, to the listener set when the answer comes; it is never
 * loaded, so never shown.
 */
public final class InterstitialAd {

    /** The error code of an answer with no ad in it. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loads even with no unit id set, where Google's InterstitialAd throws.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded, so it shows nothing. */
    public void show() {
    }
}
