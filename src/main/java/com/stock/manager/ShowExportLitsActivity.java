/*
 * Lists the report files in an "Export Reports" folder on external storage, showing each file's
 * name, size in kilobytes and a date cut from its name, with tap-to-open and a share menu on each
 * row. onCreate reads the folder once. If the folder is missing or empty, a placeholder is shown,
 * and tapping it opens NavigationMainActivity with TRANSACTION_FLAG. The up and down menu items
 * sort the names ascending or descending and rebuild the adapter, each hiding itself and showing
 * the other. Banners follow the product list screen: a Facebook banner in onCreate, then AdMob
 * through loadAdMobBanner with a Unity fallback, and a resize of both the list and the placeholder
 * when one loads.
 */
package com.stock.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.ExportAdListener;
import app.transaction.FileMenuClickListener;
import app.transaction.OpenPdfClickListener;
import app.transaction.util.AppDataStore;

import app.helper.BannerLayoutHelper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.stock.manager.utils.MagicTextView;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;

public class ShowExportLitsActivity extends AppCompatActivity {


    public File reportDir;
    public String reportPath;
    /**
     * fileNames[i] is reportFiles[i].getName() until a sort reorders the names alone. Rows use
     * only the names, which they resolve again under reportPath.
     */
    public File[] reportFiles;
    public MagicTextView txtFilePath, noReportText, generateReportText;
    public RecyclerView fileListView;
    public LinearLayout noReportLayout;
    /**
     * Stays null when the folder could not be read or held no files, which is why the sort
     * branches test it.
     */
    public String[] fileNames;
    /**
     * A toggle pair: after menu creation and after each sort click, exactly one of the two is
     * visible.
     */
    public MenuItem actionUpItem, actionDownItem;
    public AppDataStore store = AppDataStore.getInstance();
    public LinearLayout bannerFbContainer;
    public AdView fbAdView;
    //----- Unity banner view, set while a Unity banner is loaded.
    public View unityBannerView;
    public Toolbar toolbar;

    /**
     * Static entry that only forwards to loadAdMobBanner on the given screen.
     */
    public static void requestAdMobBanner(ShowExportLitsActivity activity) {
        activity.loadAdMobBanner();
    }

    // Loads the AdMob banner; falls back to a Unity banner when it fails to load.
    public final void loadAdMobBanner() {
        // Each call builds a new AdMob view and appends it to bannerFbContainer next to the
        // Facebook banner.
        com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
        adMobView.setAdSize(AdSize.BANNER);
        adMobView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adMobView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A Unity banner is requested only when none is currently loaded, as tracked by
                // unityBannerView.
                if (unityBannerView == null) {
                    UnityBanners.setBannerListener(new ExportUnityBannerListener());
                    UnityBanners.loadBanner(ShowExportLitsActivity.this, getResources().getString(R.string.banner_unity));
                }
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Both the list and the placeholder are resized because either may be the visible
                // one. Both casts need a ConstraintLayout parent, and the spacing here is 30
                // scaled units.
                ViewGroup.MarginLayoutParams rvLysParams = (ConstraintLayout.LayoutParams) fileListView.getLayoutParams();

                rvLysParams.height = BannerLayoutHelper.computeHeight(store, 30,
                        AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                        1270, store);

                rvLysParams.bottomMargin = AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);

                ViewGroup.MarginLayoutParams noReportParam = (ConstraintLayout.LayoutParams) noReportLayout.getLayoutParams();

                noReportParam.height = BannerLayoutHelper.computeHeight(store, 30,
                        AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                        1270, store);

                // The placeholder's bottom margin is the banner's pixel height plus
                // scaleHeight(30), the same as the list's.
                noReportParam.bottomMargin = AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);
            }
        });
        adMobView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID").build());
        bannerFbContainer.addView(adMobView);
    }

    @Override
    public void onBackPressed() {

        // The back key also offers an interstitial, while toolbar navigation only finishes the
        // screen.
        finish();
        // The screen that comes into view animates with R.transition.anim, and this one leaves
        // with no animation (0).
        overridePendingTransition(R.transition.anim, 0);
        MainActivity.showAnyInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_export_lits);
        toolbar = (Toolbar) findViewById(R.id.toolbarReport);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.transition.anim, 0);
            }
        });
        // store.realm must already be set when this screen opens. An invalid store is closed
        // here, and this screen never opens a new session.
        if (store.realm.isClosed()) {
            store.realm.close();
        }
        // The path is the external storage root, then the app name, then "Export Reports", with a
        // trailing separator. It is shown in txtFilePath and is also the parent directory for
        // every row's file.
        reportPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator + getString(R.string.app_name) + File.separator + "Export Reports" + File.separator;
        txtFilePath = (MagicTextView) findViewById(R.id.txtFilePath);
        txtFilePath.setText(new StringBuilder("Report Path : ").append(reportPath).toString());
        fileListView = findViewById(R.id.file_list_view);
        noReportLayout = findViewById(R.id.noReportLayout);
        noReportText = findViewById(R.id.noReportText);
        noReportText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(35)));
        generateReportText = findViewById(R.id.generateReportText);
        generateReportText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(30)));

        reportDir = new File(reportPath);

        try {
            //---------- Getting the List of Files.
            reportFiles = reportDir.listFiles();
            if (reportFiles.length > 0) {

                // Names are copied in the order listFiles returns them, which is not sorted.
                fileNames = new String[reportFiles.length];
                //------------ All the Report Names stored in this String Array.
                for (int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = reportFiles[i].getName();
                    Log.e("Files", "FileName:" + reportFiles[i].getName());
                }
                //------------- Report Existing...
                noReportLayout.setVisibility(View.GONE);
                fileListView.setVisibility(View.VISIBLE);
                fileListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                // The adapter is created only when files exist, so it never receives a null array.
                FileListAdapter fileListAdpt = new FileListAdapter(ShowExportLitsActivity.this, store.screenWidth, store.screenHeight, fileNames);
                fileListView.setItemAnimator(new DefaultItemAnimator());
                fileListView.setAdapter(fileListAdpt);
            } else {
                //---------- Here No Report Content.
                noReportLayout.setVisibility(View.VISIBLE);
                fileListView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            //---------- Here No Report Content.
            noReportLayout.setVisibility(View.VISIBLE);
            fileListView.setVisibility(View.GONE);
        }
        //----------- FB Banner Adds Implementation -------------------------
        bannerFbContainer = (LinearLayout) findViewById(R.id.banner_fb);
        fbAdView = new AdView(this, getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerFbContainer.addView(fbAdView);
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
        fbAdView.loadAd();
        // The Facebook banner starts loading before ExportAdListener, which receives this
        // activity, is attached.
        fbAdView.setAdListener(new ExportAdListener(ShowExportLitsActivity.this));

        noReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared Realm is checked before leaving, but this screen opens no new
                // session.
                if (store.realm.isClosed()) {
                    store.realm.close();
                }

                // Leaving through the placeholder opens NavigationMainActivity with
                // TRANSACTION_FLAG set to true and finishes this screen.
                Intent intent = new Intent(ShowExportLitsActivity.this, NavigationMainActivity.class);
                intent.putExtra("TRANSACTION_FLAG", true);
                startActivity(intent);
                finish();
                overridePendingTransition(R.transition.anim, 0);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.export_list_menu, menu);
        actionUpItem = menu.findItem(R.id.action_up);
        actionDownItem = menu.findItem(R.id.action_down);
        // Only the up item is offered at first, so the first sort a user can pick is ascending.
        actionDownItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_up: {
                actionUpItem.setVisible(false);
                actionDownItem.setVisible(true);
                // No reports were found, so there is nothing to sort.
                if (fileNames != null) {
                    // Sorts in place by natural String order, which compares character codes, so
                    // "B.pdf" comes before "a.pdf". A new adapter is then set instead of notifying
                    // the old one.
                    Arrays.sort(fileNames);
                    if (reportFiles.length > 0) {
                        FileListAdapter fileListAdpt = new FileListAdapter(ShowExportLitsActivity.this, store.screenWidth, store.screenHeight, fileNames);
                        fileListView.setAdapter(fileListAdpt);
                    }
                }
                break;
            }
            case R.id.action_down: {
                actionUpItem.setVisible(true);
                actionDownItem.setVisible(false);
                if (fileNames != null) {
                    // Collections.reverseOrder gives the descending version of the same
                    // character-code order.
                    Arrays.sort(fileNames, Collections.reverseOrder());
                    if (reportFiles.length > 0) {
                        FileListAdapter fileListAdpt = new FileListAdapter(ShowExportLitsActivity.this, store.screenWidth, store.screenHeight, fileNames);
                        fileListView.setAdapter(fileListAdpt);
                    }
                }
            }
        }


        // Every item, including ids not handled above, is reported as consumed, and the superclass
        // is never called.
        return true;
    }

    /**
     * Only the loaded and unloaded callbacks act. The resize in the loaded callback matches the
     * AdMob onAdLoaded path, using AdMob's BANNER height for the Unity banner too.
     */
    public class ExportUnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String s, View view) {
            // Recording the view lets the AdMob failure path skip a new Unity request while this
            // banner exists.
            unityBannerView = view;
            bannerFbContainer.addView(unityBannerView);

            ConstraintLayout.LayoutParams rvLysParams = (ConstraintLayout.LayoutParams) fileListView.getLayoutParams();

            rvLysParams.height = BannerLayoutHelper.computeHeight(store, 30,
                    com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                    1270, store);

            rvLysParams.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);

            ConstraintLayout.LayoutParams noReportParam = (ConstraintLayout.LayoutParams) noReportLayout.getLayoutParams();

            noReportParam.height = BannerLayoutHelper.computeHeight(store, 30,
                    com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                    1270, store);

            noReportParam.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);

        }


        @Override
        public void onUnityBannerUnloaded(String s) {
            // Cleared so that a later AdMob failure may request a Unity banner again.
            unityBannerView = null;
        }

        @Override
        public void onUnityBannerShow(String s) {

        }

        @Override
        public void onUnityBannerClick(String s) {

        }

        @Override
        public void onUnityBannerHide(String s) {

        }

        @Override
        public void onUnityBannerError(String s) {

        }
    }

    /**
     * One row per file name, showing the name, its size and the date, with an open action and a
     * share menu; FileViewHolder holds the row's views.
     */
    public class FileListAdapter extends RecyclerView.Adapter {
        public ShowExportLitsActivity activity = ShowExportLitsActivity.this;
        public String[] fileNames;
        public Context context;

        public FileListAdapter(final Context context, int screenWidth, int screenHeight, String[] fileNames) {

            this.context = context;
            // Keeps the array reference, not a copy, so its order is whatever the activity last
            // sorted.
            this.fileNames = fileNames;
        }

        @Override
        public int getItemCount() {
            return fileNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            // Sizes are reapplied on every bind. The left margins of 5 are raw pixels, unlike the
            // scaled sizes.
            LinearLayout.LayoutParams pdfIconParams = (LinearLayout.LayoutParams) fileViewHolder.pdfIcon.getLayoutParams();
            pdfIconParams.width = store.scaleWidth(80);
            pdfIconParams.height = store.scaleHeight(80);
            LinearLayout.LayoutParams sharedMenuLayoutParams = (LinearLayout.LayoutParams) fileViewHolder.shareMenu.getLayoutParams();
            sharedMenuLayoutParams.width = store.scaleWidth(40);
            sharedMenuLayoutParams.height = store.scaleHeight(40);
            sharedMenuLayoutParams.leftMargin = 5;
            LinearLayout.LayoutParams fileNameLayoutParams = (LinearLayout.LayoutParams) fileViewHolder.fileName.getLayoutParams();
            fileNameLayoutParams.width = store.scaleWidth(580);
            fileNameLayoutParams.leftMargin = 5;
            LinearLayout.LayoutParams fileCreateTimeLayoutParams = (LinearLayout.LayoutParams) fileViewHolder.fileCreateTime.getLayoutParams();
            fileCreateTimeLayoutParams.width = store.scaleWidth(580);
            fileCreateTimeLayoutParams.leftMargin = 5;
            fileViewHolder.fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(40)));
            fileViewHolder.fileCreateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(30)));
            //------------ Parsing the file Name.
            final String[] fileuri = fileNames[position].split("/");
            // The File is rebuilt from reportPath and the name, so the row does not depend on
            // reportFiles being in the same order.
            final File file = new File(reportPath, fileuri[fileuri.length - 1]);
            fileViewHolder.fileName.setText(fileuri[fileuri.length - 1]);
            // A name the app did not write may hold no date there: the row then shows none.
            String strDate = "";
            try {
                // The date runs from one past the first '-' (or from index 0 when there is no '-')
                // up to index 39. A 30-character name, or one whose first '-' lies past index 39,
                // throws, and the date stays empty.
                strDate = fileuri[fileuri.length - 1].substring(
                        fileuri[fileuri.length - 1].indexOf("-") + 1,
                        39);
            } catch (StringIndexOutOfBoundsException e) {
                Log.e("FILE NAME", "no date in " + fileuri[fileuri.length - 1]);
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // The size is shown in kilobytes with two decimals, so 3584 bytes shows as "3.50 KB".
            // A missing file has length 0 and shows "0.00 KB". Dashes in the date become slashes,
            // and an empty date leaves "3.50 KB | ".
            fileViewHolder.fileCreateTime.setText((decimalFormat.format(Double.parseDouble(String.valueOf(file.length())) / 1024)) + " KB | " + strDate.replace("-", "/"));
            // A tap on the row opens the file through OpenPdfClickListener. The share icon gets
            // the split name pieces and the file.
            fileViewHolder.itemView.setOnClickListener(new OpenPdfClickListener(this,file));
            fileViewHolder.shareMenu.setOnClickListener(new FileMenuClickListener(this,fileuri,file));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            final View fileListItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_list, parent, false);
            final FileViewHolder fileViewHolder = new FileViewHolder(fileListItemView);
            return fileViewHolder;
        }


        /**
         * Declared inside the adapter, so each holder belongs to an adapter instance that in turn
         * belongs to the activity.
         */
        public class FileViewHolder extends RecyclerView.ViewHolder {
            public MagicTextView fileName;
            public MagicTextView fileCreateTime;
            public ImageView pdfIcon;
            public ImageView shareMenu;

            public FileViewHolder(View itemView) {
                super(itemView);
                fileName = itemView.findViewById(R.id.file_name);
                fileCreateTime = itemView.findViewById(R.id.file_create_time);
                pdfIcon = itemView.findViewById(R.id.pdf_icon_image);
                shareMenu = itemView.findViewById(R.id.report_share_menu);
            }
        }
    }
}
