package app.transaction;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.stock.manager.LocalBackupActivity;

import app.helper.BannerLayoutHelper;
import app.transaction.util.AppDataStore;

/**
 * On ad load, fits both ad views on the local-backup screen above a banner.
 */
public class BackupAdListener implements AdListener {
    public final LocalBackupActivity activity;

    public BackupAdListener(LocalBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) activity.fileList.getLayoutParams();
        AppDataStore store = activity.store;
        // Height is worked from a 1270 reference less the banner height and a 30-unit gap.
        int height = BannerLayoutHelper.computeHeight(activity.store, 30, AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()), 1270, store);
        lp.height = height;

        // The bottom margin is the banner height plus the scaled gap.
        int topMargin = AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()) + activity.store.scaleHeight(30);
        lp.bottomMargin = topMargin;

        // The bottom view gets the same height and margin as the top one.
        ViewGroup.MarginLayoutParams lp2 = (ConstraintLayout.LayoutParams) activity.noReportLayout.getLayoutParams();
        AppDataStore store2 = activity.store;
        int height2 = BannerLayoutHelper.computeHeight(activity.store, 30, AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()), 1270, store2);
        lp2.height = height2;
        int topMargin2 = AdSize.BANNER.getHeightInPixels(activity.getApplicationContext()) + activity.store.scaleHeight(30);
        lp2.bottomMargin = topMargin2;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On failure, the activity loads its fallback ad.
        LocalBackupActivity.refreshAdMobBanner(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
