/*
 * Shows a launch screen with a dotted progress bar while interstitial ads from the Unity
 * monetization, Facebook and AdMob libraries load, then reveals the app title and icon, which open
 * NavigationMainActivity when tapped. onCreate records the screen size in the shared AppDataStore,
 * asks for storage and camera permissions, puts a Facebook banner in the banner container, starts
 * the AdMob interstitial and initializes Unity. Whichever interstitial is ready first while the
 * static adPending flag is still true is shown once and clears the flag. An 8-second timer also
 * clears the flag and reveals the screen if no ad has come by then. Views and ad objects sit in
 * static fields so the static show methods and the ad callbacks can reach them.
 */
package com.stock.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.transaction.DismissActivityDialogClickListener;
import app.transaction.ExitAppClickListener;
import app.transaction.InterstitialAdCallback;
import app.transaction.MainActivityAdListener;
import app.stock.transaction.RateDialogClickListener;
import app.transaction.util.AppDataStore;

import com.antonzorin.dottedprogressbar.DottedProgressBar;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.product.manager.R;
import com.stock.manager.utils.MagicTextView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These three views are static so the static showInterstitial and the ad listener callbacks
     * can hide the progress bar and show the title and icon; they are assigned in onCreate and are
     * null before it runs.
     */
    public static DottedProgressBar progressBar;
    public static MagicTextView titleText;
    public static ImageView appIcon;
    /**
     * Holds the Unity placement content last fetched, first in onCreate and again in
     * showInterstitial right before each show.
     */
    public static PlacementContent unityPlacement;

    // FACEBOOK VARIABLES
    public static InterstitialAd fbInterstitial;
    public AdView fbBannerView;

    // ADMOB VARIABLES
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * True until the first automatic interstitial is shown or the 8-second timer fires; every path
     * checks it before clearing it, so at most one ad is shown automatically. Being static, it
     * survives activity recreation, and nothing in this class sets it back to true.
     */
    public static boolean adPending = true;

    // UNITY VARIABLES
    public View unityBannerView;
    /**
     * Passed to UnityMonetization.initialize in onCreate, so this one instance receives all
     * placement callbacks.
     */
    public final IUnityMonetizationListener unityListener = new UnityMonetizationListener();


    /**
     * Receives the Facebook banner in onCreate and later the AdMob and Unity banner views; it is
     * assigned before any of them is added.
     */
    public LinearLayout bannerContainer;

    /**
     * Shows the Unity interstitial when placement content becomes ready, but only if no other ad
     * or the timer has already cleared adPending.
     */
    public class UnityMonetizationListener implements IUnityMonetizationListener {
        @Override
        public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
            System.out.println("UNITY  onPlacementContentReady Initialized");

              // The flag is cleared before checking that the interstitial placement itself is
              // ready, so the first ready callback for any placement ends the wait, even when that
              // placement is not the interstitial.
              if(adPending) {
                  adPending = false;
                  System.out.println("UNITY SHOW 0 ");
                  if (UnityMonetization.isReady(getResources().getString(R.string.InterstitialUnity))) {
                      System.out.println("UNITY SHOW 1 ");
                      showInterstitial();
                  }
              }
        }

        @Override
        public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

        }

        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {

        }
    }

    /**
     * Registered only when the AdMob banner fails to load; the loaded view is added to
     * bannerContainer and kept in unityBannerView, which loadAdmobBanner checks so that no second
     * Unity banner is requested.
     */
    public class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            unityBannerView = view;
            bannerContainer.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            // Clearing the reference lets a later AdMob failure load a Unity banner again.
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
        public void onUnityBannerError(String message) {}
    }

    /**
     * Filled in onCreate; its pixel width and height are copied into the shared store.
     */
    public DisplayMetrics metrics;
    public AppDataStore store = AppDataStore.getInstance();
    public static Activity currentActivity;
    public List<String> permissionsNeeded = new ArrayList<String>();
    /**
     * Used for the first permission request and for every repeat, and checked in
     * onRequestPermissionsResult.
     */
    public int permissionRequestCode = 4;

    /**
     * Tries Unity first, then Facebook, then AdMob, and shows the first one that is ready; with
     * none ready it does nothing. It reads resources through currentActivity and uses both
     * interstitial fields, so onCreate must have set currentActivity and created both
     * interstitials first.
     */
    public static void showInterstitial() {
        if (UnityMonetization.isReady(currentActivity.getResources().getString(R.string.InterstitialUnity))) {
            // The cast to ShowAdPlacementContent requires the placement to hold showable ad
            // content; any other content type throws ClassCastException.
            unityPlacement = UnityMonetization.getPlacementContent(currentActivity.getResources().getString(R.string.InterstitialUnity));
            ((ShowAdPlacementContent)unityPlacement).show(currentActivity, new ShowAdListenerAdapter() {
                @Override
                public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                    super.onAdFinished(placementId, finishState);
                    System.out.println("UNITY SHOW 2 "+finishState);
                    progressBar.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    appIcon.setVisibility(View.VISIBLE);

                    // Also covers shows started from showAnyInterstitial, so the timer and the
                    // other ready callbacks do not start a second automatic ad.
                    if(adPending) {
                        adPending = false;
                    }
                }

                @Override
                public void onAdStarted(String placementId) {
                    super.onAdStarted(placementId);
                    System.out.println("UNITY SHOW 3 ");
                }
            });
        } else if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }else if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    /**
     * Picks an ad for an on-demand show and prefers Facebook: a loaded, still valid Facebook ad is
     * shown; a loaded but invalidated one is replaced by AdMob or Unity while a fresh Facebook ad
     * is requested. Without a loaded Facebook ad it falls back to AdMob, then Unity. Example:
     * Facebook loaded but invalidated, AdMob not loaded, Unity ready, so Unity plays through
     * showInterstitial and Facebook reloads.
     */
    public static void showAnyInterstitial(){
        if( (fbInterstitial!=null) && fbInterstitial.isAdLoaded()){
            if(fbInterstitial.isAdInvalidated()) {
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else if (UnityMonetization.isReady(currentActivity.getResources().getString(R.string.InterstitialUnity))) {
                    showInterstitial();
                }
                // The reload happens whether or not a fallback was shown, so a later call can use
                // Facebook again; InterstitialAdCallback receives the new ad's events.
                fbInterstitial.loadAd();
                fbInterstitial.setAdListener(new InterstitialAdCallback());
            }else{
                fbInterstitial.show();
            }

        }else if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }else if (UnityMonetization.isReady(currentActivity.getResources().getString(R.string.InterstitialUnity))) {
            showInterstitial();
        }
    }

    /**
     * Static wrapper that runs loadAdmobBanner on the given activity.
     */
    public static void startAdmobBanner(MainActivity activity){
        activity.loadAdmobBanner();
    }

    /**
     * Builds an AdMob banner and adds it to bannerContainer at once; if its load fails, a Unity
     * banner is requested, unless unityBannerView already holds one.
     */
    public final void loadAdmobBanner(){
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if(unityBannerView==null) {
                    UnityBanners.setBannerListener(new MainActivity.UnityBannerListener());
                    UnityBanners.loadBanner(MainActivity.this, getResources().getString(R.string.banner_unity));
                }

                super.onAdFailedToLoad(i);
            }
        });

        // addTestDevice makes the listed device receive test ads instead of live ones.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E")
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The view is attached right after the load starts and stays attached even if the load
        // later fails, when the Unity banner is added beside it.
        bannerContainer.addView(adView);
    }

    /**
     * Requests an AdMob interstitial and sets a listener that, when an ad closes, reveals the
     * title and icon and calls this method again, so a fresh ad is always being loaded for
     * showAnyInterstitial. admobInterstitial must already exist with its ad unit id set, as
     * onCreate arranges.
     */
    public final void loadAdmobInterstitial(){
        admobInterstitial.loadAd( new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E").build());

        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                titleText.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.VISIBLE);
                super.onAdClosed();
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only an ad that loads while adPending is still true is shown here; later loads
                // wait for showAnyInterstitial.
                if(adPending) {
                    adPending = false;
                    admobInterstitial.show();

                    progressBar.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    appIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Replaces the default back action with a full-screen dialog holding rate, no and yes buttons;
     * all sizes and text sizes are pixel values from AppDataStore scaling, and the button actions
     * live in the three listener classes.
     */
    @Override
    public void onBackPressed(){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog);
        // The window animation style is set before show so the dialog opens with the DialogTheme
        // animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        TextView txtTitle = (TextView) dialog.findViewById(R.id.title_txt);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.msg_txt);
        TextView txtRate = (TextView) dialog.findViewById(R.id.rate_btn);
        TextView txtNo = (TextView)dialog.findViewById(R.id.no_btn);
        TextView txtYes = (TextView)dialog.findViewById(R.id.yes_btn);

        ConstraintLayout.LayoutParams lp;
        lp = (ConstraintLayout.LayoutParams) txtTitle.getLayoutParams();
        lp.height = store.scaleHeight(70);
        lp.topMargin = store.scaleHeight(10);

        lp = (ConstraintLayout.LayoutParams) txtMessage.getLayoutParams();
        lp.height = store.scaleHeight(500);
        lp.topMargin = store.scaleHeight(10);

        // The three buttons share one size; only the rate and yes buttons get side margins, of
        // equal scaled width.
        final int BTN_HEIGHT = store.scaleHeight(100);
        final int BTN_WIDTH = store.scaleWidth(180);

        lp = (ConstraintLayout.LayoutParams) txtRate.getLayoutParams();
        lp.width = BTN_WIDTH;
        lp.height = BTN_HEIGHT;
        lp.topMargin = store.scaleHeight(10);
        lp.leftMargin=store.scaleWidth(70);

        lp = (ConstraintLayout.LayoutParams) txtNo.getLayoutParams();
        lp.width = BTN_WIDTH;
        lp.height = BTN_HEIGHT;

        lp = (ConstraintLayout.LayoutParams) txtYes.getLayoutParams();
        lp.width = BTN_WIDTH;
        lp.height = BTN_HEIGHT;
        lp.rightMargin=store.scaleWidth(70);

        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,store.scaleWidth(55));
        txtMessage.setTextSize (TypedValue.COMPLEX_UNIT_PX,store.scaleWidth(50));
        txtRate.setTextSize(TypedValue.COMPLEX_UNIT_PX,store.scaleWidth(40));
        txtNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,store.scaleWidth(40));
        txtYes.setTextSize(TypedValue.COMPLEX_UNIT_PX,store.scaleWidth(40));

        txtRate.setOnClickListener(new RateDialogClickListener(this, dialog));
        txtNo.setOnClickListener(new DismissActivityDialogClickListener(this, dialog));
        txtYes.setOnClickListener(new ExitAppClickListener(this, dialog));
        overridePendingTransition(R.transition.anim, 0);
        dialog.show();
        overridePendingTransition(R.transition.anim, 0);
    }

    @Override
    public void onClick(View v) {
        // Compares against the views found by id, so only taps on the icon or the title open
        // NavigationMainActivity.
        if (v == findViewById(R.id.iconView) || v == findViewById(R.id.txtAppTitle)) {
            Intent intent = new Intent(this, NavigationMainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.transition.anim, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Crashlytics starts before the rest of setup, so exceptions later in onCreate are
        // reported.
        Fabric.with(this, new Crashlytics());

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen size is stored before the scaleHeight and scaleWidth calls below.
        store.screenWidth = metrics.widthPixels;
        store.screenHeight = metrics.heightPixels;
        // The package name recorded here is read by NavigationMainActivity to build its share and
        // rate links.
        AppDataStore.packageName = getApplicationContext().getPackageName();

        // Must be set before any ad callback reaches showInterstitial, which reads resources
        // through it.
        currentActivity = this;

        progressBar = findViewById(R.id.progress);
        titleText = findViewById(R.id.txtAppTitle);
        appIcon = findViewById(R.id.iconView);

        titleText.setOnClickListener(this);
        appIcon.setOnClickListener(this);



        // Runtime permissions exist from Android 6.0 (API 23); on older versions they are granted
        // at install, so nothing is asked.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.CAMERA);

            Log.e("permission Array", permissionsNeeded.size() + "");
            // Only the missing permissions are requested, together in one batch; the answer
            // arrives in onRequestPermissionsResult.
            if (!permissionsNeeded.isEmpty()) {
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), permissionRequestCode);
            }
        }

        ViewGroup.MarginLayoutParams lp;

        // The progress bar sits in a ConstraintLayout while the title and icon sit in a
        // LinearLayout, hence the different casts; a mismatched cast throws ClassCastException.
        lp = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
        lp.height = store.scaleHeight(250);
        lp.width = store.scaleWidth(250);

        lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        lp.height = store.scaleHeight(80);
        lp.width = store.scaleWidth(720);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,store.scaleWidth(50));

        lp = (LinearLayout.LayoutParams) appIcon.getLayoutParams();
        lp.height = store.scaleHeight(320);
        lp.width = store.scaleWidth(320);

        AdSettings.addTestDevice("54ca87e6-aaa4-4daf-a082-17e5b1acd30b"); //device id

        // Because the field is static, the Facebook interstitial is created only on the first
        // onCreate in a process and kept through later recreations.
        if (fbInterstitial == null) {
            fbInterstitial = new InterstitialAd(this, getResources().getString(R.string.FbInterstitial));
        }
        bannerContainer = findViewById(R.id.banner_fb);

        fbBannerView = new AdView(this, getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbBannerView);
        AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");
        fbBannerView.loadAd();
        fbBannerView.setAdListener(new MainActivityAdListener(this));

        // Unlike the Facebook one, the AdMob interstitial is replaced on every onCreate and loaded
        // at once.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        loadAdmobInterstitial();

        // The final false turns test mode off.
        UnityMonetization.initialize(this, getResources().getString(R.string.unity_gameid), unityListener, false);
        unityPlacement = UnityMonetization.getPlacementContent(getResources().getString(R.string.InterstitialUnity));

        // After 8000 ms the launch screen is revealed and adPending cleared, so an ad that loads
        // later is not shown automatically; if an ad was already shown, this repeats the same
        // visibility changes.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.VISIBLE);

                if(adPending) {
                    adPending = false;
                }
            }
        }, 8000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
                // The denied permissions the system would still ask about are requested again, in
                // one request with the same code. One denied for good is not asked for again.
                permissionsNeeded.clear();
                // If the request was cancelled, both arrays are empty and nothing is requested.
                // Example: READ denied with a rationale still allowed, WRITE denied for good,
                // CAMERA granted; the new request holds READ only.
                for (int i = 0; i < permissions.length; i++)
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        permissionsNeeded.add(permissions[i]);
                    }
                if (!permissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), permissionRequestCode);
                }
        }
    }

}
