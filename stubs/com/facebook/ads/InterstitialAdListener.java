// Stand-in for Facebook Audience Network's InterstitialAdListener: there is no ad service here,
// so no interstitial is ever displayed or dismissed.
package com.facebook.ads;

/**
 * An {@link AdListener} that is also told when an interstitial is displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
