/*
 * Falls back to an AdMob banner when MainActivity's Facebook banner reports an error. Load, click
 * and impression events do nothing.
 */
package app.transaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.stock.manager.MainActivity;

public class MainActivityAdListener implements AdListener {

    public final MainActivity activity;

    public MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This runs on each error callback, so every failure calls startAdmobBanner again.
        MainActivity.startAdmobBanner(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
