package app.stock.transaction;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.stock.manager.ProductList;

import app.helper.BannerLayoutHelper;

/**
 * On ad load, fits the product picker's list above the banner; when the banner fails, the AdMob
 * banner is requested instead.
 */
public class FbAdListener implements AdListener {
    public final ProductList list;

    /**
     * Keeps the activity whose list it resizes on load and whose AdMob banner it requests on
     * failure.
     */
    public FbAdListener(ProductList list) {
        this.list = list;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This cast holds only while the list sits directly in a ConstraintLayout.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) list.productListView.getLayoutParams();
        // Same resizing as the AdMob path: a 1270 reference less the banner height and a 10-unit
        // gap, and a bottom margin of the banner height plus the scaled gap.
        lp.height = BannerLayoutHelper.computeHeight(list.store, 10, AdSize.BANNER.getHeightInPixels(list), 1270, list.store);
        // The margin equals what was taken off the height, so the list ends just above the banner
        // and its gap.
        lp.bottomMargin = AdSize.BANNER.getHeightInPixels(list) + list.store.scaleHeight(10);
    }

    /**
     * A failed Facebook load is not retried; AdMob is asked once per failure.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // On failure, the activity loads its AdMob banner.
        ProductList.requestAdMobBanner(list);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
