/*
 * Fits the export list screen around a banner ad. On load, fileListView and noReportLayout both
 * get the height from BannerLayoutHelper.computeHeight and a bottom margin that keeps them above
 * the banner. On error, it passes the activity to ShowExportLitsActivity.requestAdMobBanner
 * instead.
 */
package app.transaction;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.stock.manager.ShowExportLitsActivity;

import app.helper.BannerLayoutHelper;

public class ExportAdListener implements AdListener {
    public final ShowExportLitsActivity activity;

    public ExportAdListener(ShowExportLitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Works only while fileListView sits in a ConstraintLayout; otherwise the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) activity.fileListView.getLayoutParams();
        lp.height = BannerLayoutHelper.computeHeight(activity.store, 30, AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()), 1270, activity.store);
        // The margin adds the store's scaled 30 to the banner's pixel height, matching the 30
        // given to computeHeight above.
        lp.bottomMargin = AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()) + activity.store.scaleHeight(30);

        ViewGroup.MarginLayoutParams lp2 = (ConstraintLayout.LayoutParams) activity.noReportLayout.getLayoutParams();
        lp2.height = BannerLayoutHelper.computeHeight(activity.store, 30, AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()), 1270, activity.store);

        lp2.bottomMargin = AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()) + activity.store.scaleHeight(30);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The layout is not touched on failure; only the fallback request runs.
        ShowExportLitsActivity.requestAdMobBanner(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
