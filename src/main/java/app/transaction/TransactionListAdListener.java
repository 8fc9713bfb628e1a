/*
 * Reacts to the transaction list's Facebook banner. Once it loads, the list is sized and both the
 * list and the export-PDF layout are raised above the banner. On error it calls
 * TransactionListFragment.addAdBanner with the stored context to add another banner.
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

public class TransactionListAdListener implements AdListener {
    public final TransactionListFragment owner;
    /**
     * The stored context is used only on the error path; the load path calls owner.getContext()
     * instead.
     */
    public final Context context;

    public TransactionListAdListener(TransactionListFragment fragment, Context context) {
        owner = fragment;
        this.context = context;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        ViewGroup.MarginLayoutParams adViewLayout = (ConstraintLayout.LayoutParams) owner.transactionListView.getLayoutParams();
        // The height comes from BannerLayoutHelper, given the store, the banner's pixel height and
        // the constants shown. The bottom margin is the banner height plus scaleHeight(5).
        adViewLayout.height = BannerLayoutHelper.computeHeight(owner.store, 5, AdSize.BANNER.getHeightInPixels(owner.getContext()), 970, owner.store);
        adViewLayout.bottomMargin = AdSize.BANNER.getHeightInPixels(owner.getContext()) + owner.store.scaleHeight(5);

        // The export layout gets the same bottom margin as the list, so both sit above the banner.
        ViewGroup.MarginLayoutParams bannerPdfParam = (ConstraintLayout.LayoutParams) owner.exportPdfLayout.getLayoutParams();
        bannerPdfParam.bottomMargin = AdSize.BANNER.getHeightInPixels(owner.getContext()) + owner.store.scaleHeight(5);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        TransactionListFragment.addAdBanner(owner, context);
    }
}
