/*
 * Adjusts an AddProductFragment's layout when a Facebook Audience Network banner loads, and falls
 * back to an AdMob banner when loading fails. Only onAdLoaded and onError act; clicks and
 * impressions are ignored.
 */
package app.transaction;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import app.helper.BannerLayoutHelper;

public class AdBannerListener implements AdListener {

    public final AddProductFragment adHost;
        public final Context context;

                public AdBannerListener(AddProductFragment adHost, Context context) {

            this.adHost = adHost;
            this.context = context;
        }

    @Override
    public void onAdLoaded(Ad ad) {

        // Make room for the banner below the form
        ConstraintLayout.LayoutParams lpScroll =
                (ConstraintLayout.LayoutParams) adHost.scrollView.getLayoutParams();
        // The scroll view's height comes from BannerLayoutHelper.computeHeight, given the banner's
        // pixel height. The bottom margin below reserves that same height plus the store-scaled
        // 30, so the form ends above the banner.
        lpScroll.height = BannerLayoutHelper.computeHeight(adHost.store, 30, AdSize.BANNER.getHeightInPixels(adHost.getContext()), 1270, adHost.store);
        lpScroll.bottomMargin = AdSize.BANNER.getHeightInPixels(adHost.getContext()) + adHost.store.scaleHeight(30);

        FrameLayout.LayoutParams lpBatchNo =
                (FrameLayout.LayoutParams) adHost.batchNoInput.getLayoutParams();
        lpBatchNo.topMargin =
                adHost.store.scaleHeight(20);
    }

    @Override
    public void onError(Ad ad, AdError e) {


        // This method makes no layout change itself; the fallback banner is requested through
        // addAdMobBanner.
        AddProductFragment.addAdMobBanner(adHost, context);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
