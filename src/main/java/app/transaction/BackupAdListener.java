/*
 * Resizes the backup screen's file list and its empty-report layout once a banner ad loads, and
 * calls LocalBackupActivity.refreshAdMobBanner when loading fails. Both views get the same height
 * from BannerLayoutHelper.computeHeight and the same bottom margin, so their bounds stay
 * identical.
 */
package app.transaction;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.stock.manager.LocalBackupActivity;

import app.helper.BannerLayoutHelper;

public class BackupAdListener implements AdListener {
    public final LocalBackupActivity activity;

    public BackupAdListener(LocalBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast needs fileList's parent to be a ConstraintLayout; any other layout params would
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) activity.fileList.getLayoutParams();
        lp.height = BannerLayoutHelper.computeHeight(activity.store, 30, AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()), 1270, activity.store);

        // The bottom margin is the banner's pixel height plus the store's scaled 30, the same 30
        // that is passed to computeHeight.
        lp.bottomMargin = AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()) + activity.store.scaleHeight(30);

        ViewGroup.MarginLayoutParams lp2 = (ConstraintLayout.LayoutParams) activity.noReportLayout.getLayoutParams();
        lp2.height = BannerLayoutHelper.computeHeight(activity.store, 30, AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()), 1270, activity.store);
        lp2.bottomMargin = AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()) + activity.store.scaleHeight(30);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On failure only this fallback call happens, and the layout params keep their earlier
        // values.
        LocalBackupActivity.refreshAdMobBanner(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
