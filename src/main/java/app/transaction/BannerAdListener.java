package app.transaction;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import app.helper.BannerLayoutHelper;

/**
 * Listener for the Facebook banner on the product list screen. It falls back to AdMob when that
 * banner fails.
 */
public class BannerAdListener implements AdListener {
    /**
     * The fragment supplies the views and sizes; the context is only passed on to setupBanner when
     * the Facebook banner fails.
     */
    public final ProductListFragment fragment;
    public final Context context;

    public BannerAdListener(ProductListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Same resizing as the fragment's AdMob path: the list and the empty-state layout are
        // shrunk to fit above the banner, with a bottom margin of the banner height plus 5 scaled
        // units.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) fragment.productList.getLayoutParams();
        // The list's design height comes from the fragment's listHeight, while the empty-state
        // layout below uses a fixed 1270.
        params.height = BannerLayoutHelper.computeHeight(fragment.store, 5, AdSize.BANNER.getHeightInPixels(fragment.getContext()), fragment.listHeight, fragment.store);
        params.bottomMargin = fragment.store.scaleHeight(5) + AdSize.BANNER.getHeightInPixels(fragment.getContext());

        ViewGroup.MarginLayoutParams paramsNoProduct = (ConstraintLayout.LayoutParams) fragment.noProductLayout.getLayoutParams();
        paramsNoProduct.height = BannerLayoutHelper.computeHeight(fragment.store, 5, AdSize.BANNER.getHeightInPixels(fragment.getContext()), 1270, fragment.store);
        paramsNoProduct.bottomMargin = fragment.store.scaleHeight(5) + AdSize.BANNER.getHeightInPixels(fragment.getContext());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On error AdMob is tried next, and its own failure moves on to Unity.
        ProductListFragment.setupBanner(fragment, context);
    }

    /**
     * Clicks and impressions need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
