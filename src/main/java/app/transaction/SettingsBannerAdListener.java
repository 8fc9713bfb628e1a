/*
 * Once a Facebook banner loads, sets the height and bottom margin of the Settings recycler view.
 * On error it falls back to an AdMob banner request through Settings.
 */
package app.transaction;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.stock.manager.Settings;

import app.helper.BannerLayoutHelper;

public class SettingsBannerAdListener implements AdListener {

    public final Settings settings;

    public SettingsBannerAdListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        ViewGroup.MarginLayoutParams recView = (ConstraintLayout.LayoutParams) Settings.recyclerView.getLayoutParams();
        // The height comes from BannerLayoutHelper, given the store, the banner's pixel height and
        // the constants shown.
        recView.height = BannerLayoutHelper.computeHeight(settings.store, 30, AdSize.BANNER.getHeightInPixels(settings.getApplicationContext()), 1270, settings.store);
        // The bottom margin is the banner's pixel height plus scaleHeight(30), which keeps the
        // list above the banner.
        recView.bottomMargin = AdSize.BANNER.getHeightInPixels(settings.getApplicationContext()) + settings.store.scaleHeight(30);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Settings.requestAdmobBanner(settings);
    }
}
