// Stand-in for Google Mobile Ads' AdView: there is no ad service here, so the banner stays an
// empty view and every load answers "no fill"; nothing is sent.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view. It never shows an ad: each {@link #loadAd(AdRequest)} answers
 * {@code onAdFailedToLoad(3)} (no fill) later on the main looper, to the listener set when the
 * answer comes.
 */
public class AdView extends View {

    /** The error code of an answer with no ad in it. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing checks that the size and unit id were set first, unlike in Google's AdView.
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
}
