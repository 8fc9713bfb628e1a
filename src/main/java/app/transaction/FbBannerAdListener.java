/*
 * Reacts to the Facebook banner on the low-stock screen. When the banner loads, it sets the list's
 * height and bottom margin so the list ends above a banner-sized strip. When loading fails, it
 * asks the fragment to load an AdMob banner instead.
 */
package app.transaction;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import app.helper.BannerLayoutHelper;

public class FbBannerAdListener implements AdListener {
    public final LowStockFragment fragment;
    public final Context context;

    public FbBannerAdListener(LowStockFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The list's params are changed in place; the cast needs the list to sit in a
        // ConstraintLayout.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) fragment.recyclerView.getLayoutParams();
        // The strip height is the AdMob BANNER height in pixels, used for the Facebook banner too,
        // so every banner source leaves the list the same room.
        params.height = BannerLayoutHelper.computeHeight(fragment.store, 5, com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(fragment.getContext()), 1270, fragment.store);
        // Bottom margin is the banner height plus 5 design units scaled to this screen.
        params.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(fragment.getContext()) + fragment.store.scaleHeight(5);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Any load error falls back to AdMob.
        fragment.loadAdMobBanner(context);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
