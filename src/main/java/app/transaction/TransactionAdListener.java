/*
 * Fits the add-transaction scroll view above a loaded banner ad. If the ad fails, it calls
 * AddTransactionFragment.loadBannerAd with the same fragment and context.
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

public class TransactionAdListener implements AdListener {
    public final Context context;
    public final AddTransactionFragment fragment;

    public TransactionAdListener(AddTransactionFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast needs the scroll view's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) fragment.scrollView.getLayoutParams();
        int adHeight = AdSize.BANNER.getHeightInPixels(fragment.getContext());
        // The height comes from computeHeight with 30, the banner height and 1170. The same 30,
        // scaled by the store, is added to the banner height for the bottom margin.
        lp.height = BannerLayoutHelper.computeHeight(fragment.store, 30, adHeight, 1170, fragment.store);
        lp.bottomMargin = adHeight + fragment.store.scaleHeight(30);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AddTransactionFragment.loadBannerAd(fragment, context);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
