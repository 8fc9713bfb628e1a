/*
 * Once a banner ad loads on the dashboard, sets the transaction list's height from
 * BannerLayoutHelper.computeHeight. It lifts both the list and the add-product button by the
 * banner's height plus the store's scaled 5. On a load error it calls
 * DashboardFragment.loadBannerAd again with the same fragment and context.
 */
package app.transaction;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import app.helper.BannerLayoutHelper;

public class HomeAdListener implements AdListener {
    public final Context context;
    public final DashboardFragment owner;

    public HomeAdListener(DashboardFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) owner.transactionList.getLayoutParams();
        // Read once and reused for the height and both margins.
        int bannerHeight = AdSize.BANNER.getHeightInPixels(owner.getContext());
        lp.height = BannerLayoutHelper.computeHeight(owner.store, 5, bannerHeight, 820, owner.store);
        lp.bottomMargin = bannerHeight + owner.store.scaleHeight(5);

        // Both casts need the views to have a ConstraintLayout parent.
        ViewGroup.MarginLayoutParams btnLp = (ConstraintLayout.LayoutParams) owner.addProductButton.getLayoutParams();
        btnLp.bottomMargin = bannerHeight + owner.store.scaleHeight(5);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        DashboardFragment.loadBannerAd(owner, context);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
