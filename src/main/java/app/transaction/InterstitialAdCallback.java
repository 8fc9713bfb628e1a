/*
 * Handles interstitial events for MainActivity's static interstitial ad. After a dismissal it
 * loads the next ad and attaches a new callback. When an ad loads, it shows the title and icon,
 * and if a show was requested earlier it shows the ad at once.
 */
package app.transaction;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.stock.manager.MainActivity;

public final class InterstitialAdCallback implements InterstitialAdListener {


    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MainActivity.fbInterstitial.loadAd();
        MainActivity.fbInterstitial.setAdListener(new InterstitialAdCallback());
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.titleText.setVisibility(View.VISIBLE);
        MainActivity.appIcon.setVisibility(View.VISIBLE);
        // adPending is cleared before the show, so one request leads to at most one show on load.
        if (MainActivity.adPending) {
            MainActivity.adPending = false;
            MainActivity.showAnyInterstitial();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
