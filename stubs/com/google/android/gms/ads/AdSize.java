// Stand-in for Google Mobile Ads' AdSize: there is no ad service here; the size only tells the
// app how tall a banner would be, which it uses to lay out its screens.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The size a banner is requested in.
 */
public final class AdSize {

    /** The standard banner, 50dp tall. */
    public static final AdSize BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** The banner's height in the pixels of the given context's display. */
    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
