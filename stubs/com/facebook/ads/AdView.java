// Stand-in for Facebook Audience Network's AdView: there is no ad service here, so the banner
// stays an empty view and every load answers "no fill"; nothing is sent.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view. It never shows an ad: each {@link #loadAd()} answers {@link AdError#NO_FILL}
 * later on the main looper, to the listener set when the answer comes.
 */
public class AdView extends View implements Ad {

    private AdListener adListener;

    /**
     * The placement id and size are ignored, unlike in Facebook's AdView.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
