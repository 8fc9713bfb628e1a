// Stand-in for Google Mobile Ads' AdListener: there is no ad service here, so only
// onAdFailedToLoad (no fill) is ever called.
package com.google.android.gms.ads;

/**
 * Told how a load of a banner or an interstitial went; every callback does nothing unless
 * overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
