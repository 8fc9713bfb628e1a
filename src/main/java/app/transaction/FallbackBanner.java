/*
 * Loads a fallback banner into a screen's container: AdMob first, and Unity only when AdMob fails
 * and no Unity banner is held yet. Each call to load makes its own FallbackBanner, which holds the
 * container, the screen's fit step and any loaded Unity view. Both the AdMob listener and the
 * Unity loaded callback run fit once their banner is in, so the screen shrinks only after a banner
 * has actually loaded. The AdMob view is added at once, while the Unity view is added only when
 * its loaded callback arrives.
 */
package app.transaction;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

/**
 * The banner the add-product, add-transaction, dashboard and transaction-list screens fall back to
 * when the Facebook one fails: AdMob first, then Unity. A loaded banner makes room for itself
 * through the screen's fit.
 */
public class FallbackBanner implements IUnityBannerListener {
    public final LinearLayout container;
    public final Runnable fit;
    // Kept so a later AdMob failure does not load a second Unity banner.
    public View unityBannerView;

    public FallbackBanner(LinearLayout container, Runnable fit) {
        this.container = container;
        this.fit = fit;
    }

    public static void load(final Activity activity, LinearLayout container, Runnable fit) {
        // A new holder for each load keeps each screen's container and fit step apart.
        final FallbackBanner banner = new FallbackBanner(container, fit);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_admob));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // While an earlier Unity banner is still held, no second one is loaded; the
                // unloaded callback clears it again.
                if (banner.unityBannerView == null) {
                    // Registered before the load so that the loaded callback reaches this holder's
                    // container.
                    UnityBanners.setBannerListener(banner);
                    UnityBanners.loadBanner(activity, activity.getResources().getString(R.string.banner_unity));
                }
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                banner.fit.run();
            }
        });
        // The load runs in the background, so the view can be added right after and the listener
        // fires later.
        adView.loadAd(new AdRequest.Builder().build());
        container.addView(adView);
    }

    @Override
    public void onUnityBannerLoaded(String placementId, View view) {
        unityBannerView = view;
        container.addView(view);
        fit.run();
    }

    @Override
    public void onUnityBannerUnloaded(String placementId) {
        // Clearing the held view lets a later AdMob failure load Unity again.
        unityBannerView = null;
    }

    @Override
    public void onUnityBannerShow(String placementId) {
    }

    @Override
    public void onUnityBannerClick(String placementId) {
    }

    @Override
    public void onUnityBannerHide(String placementId) {
    }

    @Override
    public void onUnityBannerError(String message) {
    }
}
