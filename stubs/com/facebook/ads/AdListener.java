// Stand-in for Facebook Audience Network's AdListener: there is no ad service here, so only
// onError (no fill) is ever called.
package com.facebook.ads;

/**
 * Told how a load of a banner or an interstitial went.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
