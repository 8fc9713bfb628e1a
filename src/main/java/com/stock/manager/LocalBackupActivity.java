/*
 * Lists the backup files in the app's folder on external storage and lets the user act on each one
 * through listener classes and confirmation dialogs. onCreate makes sure AppDataStore holds an
 * open Realm. It then reads the folder's file names into fileNames and shows either the
 * RecyclerView, backed by BackupListAdapter, or an empty-state layout. The options menu sorts
 * fileNames in place and attaches a new adapter. A Facebook banner loads first, and an AdMob
 * banner goes into the same container when refreshAdMobBanner is called. If AdMob fails and no
 * Unity banner is loaded, a Unity banner is requested. Whichever AdMob or Unity banner loads
 * shrinks the list and empty-state layout to leave room for it. The shared Realm is closed on
 * toolbar exit, onPause and onDestroy, and reopened in onResume.
 */
package com.stock.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.BannerLayoutHelper;
import app.transaction.BackupAdListener;
import app.transaction.BackupFileClickListener;
import app.transaction.BackupFileNamedClickListener;
import app.transaction.DeleteBackupListener;
import app.transaction.DismissDialogClickListener;
import app.transaction.RestoreClickListener;
import app.transaction.RestoreMergeClickListener;
import app.transaction.util.AppDataStore;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.stock.manager.utils.MagicTextView;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import io.realm.Realm;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;

public class LocalBackupActivity extends AppCompatActivity {

    public MagicTextView textNoReport, textGenerateReport;
    public AppDataStore store = AppDataStore.getInstance();
    public MenuItem menuSortUp, menuSortDown;
    public Toolbar toolbar;
    /**
     * Bare names without a path, in listFiles order until a menu sort reorders them in place. It
     * stays null when listing the folder fails.
     */
    public String[] fileNames;
    public File backupDir;
    /**
     * Null when the folder does not exist or cannot be read, since File.listFiles returns null
     * then.
     */
    public File[] backupFiles;
    public String backupPath;
    public RecyclerView fileList;
    public MagicTextView textFilePath;
    public LinearLayout noReportLayout;

    public long lastClickTime = 0;
    public long clickIntervalMs = 1000;
    public LinearLayout fbBannerContainer;
    public AdView fbAdView;
    /**
     * Non-null while a Unity banner is loaded. The AdMob failure handler checks it so a second
     * Unity banner is not requested.
     */
    public View unityBannerView;

    /**
     * Static hook so code that holds only a reference to this activity can start the AdMob banner.
     */
    public static void refreshAdMobBanner(LocalBackupActivity localBackupActivity) {
        localBackupActivity.setupAdMobBanner();
    }

    /**
     * Every call builds a new AdMob view and adds it to fbBannerContainer, next to whatever that
     * container already holds.
     */
    public final void setupAdMobBanner() {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Unity banner when none is shown yet
                if (unityBannerView == null) {
                    UnityBanners.setBannerListener(new UnityBannerListener());
                    UnityBanners.loadBanner(LocalBackupActivity.this, getResources().getString(R.string.banner_unity));
                }

                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The cast assumes the list's parent is a ConstraintLayout. The bottom margin is
                // the banner height plus a scaled gap, so the list ends above the banner. For
                // example, a 150 px banner with scaleHeight(30) returning 45 gives a margin of 195
                // px.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) fileList.getLayoutParams();
                marginLayoutParams.height = BannerLayoutHelper.computeHeight(store,
                        30, AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                        1270, store);
                marginLayoutParams.bottomMargin = AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);

                // The empty-state layout gets the same size, so whichever of the two is visible
                // clears the banner.
                ViewGroup.MarginLayoutParams marginLayoutParams1 = (ConstraintLayout.LayoutParams) noReportLayout.getLayoutParams();
                marginLayoutParams1.height = BannerLayoutHelper.computeHeight(store,
                        30, AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                        1270, store);
                marginLayoutParams1.bottomMargin = AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        // Shares its container with the Facebook banner added in onCreate.
        fbBannerContainer.addView(adView);
    }

    /**
     * Handles Unity banner events. Only load and unload change state: they track unityBannerView
     * and resize the content.
     */
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // Recorded before the view is added, so a later AdMob failure sees that a Unity banner
            // already exists.
            unityBannerView = view;
            fbBannerContainer.addView(view);
            // Same height and margin calculation as the AdMob onAdLoaded handler, applied to both
            // the list and the empty-state layout.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) fileList.getLayoutParams();
            marginLayoutParams.height = BannerLayoutHelper.computeHeight(store,
                    30, AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                    1270, store);
            marginLayoutParams.bottomMargin = AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);

            ViewGroup.MarginLayoutParams marginLayoutParams1 = (ConstraintLayout.LayoutParams) noReportLayout.getLayoutParams();
            marginLayoutParams1.height = BannerLayoutHelper.computeHeight(store,
                    30, AdSize.BANNER.getHeightInPixels(getApplicationContext()),
                    1270, store);
            marginLayoutParams1.bottomMargin = AdSize.BANNER.getHeightInPixels(getApplicationContext()) + store.scaleHeight(30);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            // Clearing this lets the next AdMob failure request a fresh Unity banner.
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

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.transition.anim, 0);
        // Back press also offers an interstitial. The toolbar button only closes the store and
        // finishes.
        MainActivity.showAnyInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_backup);


        toolbar = findViewById(R.id.toolbarReport);
        setSupportActionBar(toolbar);
        // An existing realm is reused, and one is created only when none is set.
        if (store.realm == null)
            store.realm = Realm.getDefaultInstance();

        // Closing the Realm here makes the later onPause see isClosed() as true and skip its own
        // close.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (store.realm != null)
                    store.realm.close();
                finish();
                overridePendingTransition(R.transition.anim, 0);
            }
        });

        // Built from the external storage root, the app_name resource and a fixed Backup folder.
        // Every row's File object is resolved against this string.
        backupPath = Environment.getExternalStorageDirectory().toString() + "/" +
                getString(R.string.app_name) + "/Backup";

        Log.e("Files", "Path: " + backupPath);
        backupDir = new File(backupPath);
        textFilePath = (MagicTextView) findViewById(R.id.txtFilePath);
        textFilePath.setText("Backup Path : " + backupPath + "/");

        fileList = (RecyclerView) findViewById(R.id.file_list_view);
        noReportLayout = (LinearLayout) findViewById(R.id.noReportLayout);
        textNoReport = (MagicTextView) findViewById(R.id.noReportText);
        textNoReport.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        textGenerateReport = (MagicTextView) findViewById(R.id.generateReportText);
        textGenerateReport.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));

        // A missing folder makes backupFiles null, and reading its length throws
        // NullPointerException. The catch turns that into the empty state and leaves fileNames
        // null, which onOptionsItemSelected checks for.
        try {
            backupFiles = backupDir.listFiles();
            // Names are copied in whatever order listFiles returned them; nothing sorts them until
            // a menu item is chosen.
            fileNames = new String[backupFiles.length];
            for (int i = 0; i < fileNames.length; i++) {
                fileNames[i] = backupFiles[i].getName();
                Log.e("Files", "FileName:" + backupFiles[i].getName());
            }

            // An empty but readable folder shows the same empty-state layout as a failed listing.
            if (fileNames.length > 0) {
                noReportLayout.setVisibility(View.GONE);
                fileList.setVisibility(View.VISIBLE);
                LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                fileList.setLayoutManager(llm);
                // The adapter keeps only the context and the array reference; the width and height
                // arguments are not stored.
                BackupListAdapter mAdapter = new BackupListAdapter(LocalBackupActivity.this,
                        store.screenWidth,
                        store.screenHeight,
                        fileNames);
                fileList.setItemAnimator(new DefaultItemAnimator());
                fileList.setAdapter(mAdapter);
            } else {
                noReportLayout.setVisibility(View.VISIBLE);
                fileList.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            noReportLayout.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.GONE);
        }

        fbBannerContainer = findViewById(R.id.banner_fb);
        // The Facebook banner is added to the container at once. BackupAdListener receives this
        // activity, so its events can reach the activity, for example through refreshAdMobBanner.
        fbAdView = new AdView(this, getResources().getString(R.string.fbBanner),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fbBannerContainer.addView(fbAdView);
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
        fbAdView.loadAd();
        fbAdView.setAdListener(new BackupAdListener(this));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.export_list_menu, menu);
        // Only one sort item is visible at a time. The ascending item shows first; choosing either
        // item hides it and shows the other one.
        menuSortUp = menu.findItem(R.id.action_up);
        menuSortDown = menu.findItem(R.id.action_down);
        menuSortDown.setVisible(false);
        return true;


    }


    @Override
    public void onDestroy() {
        if (store.realm != null)
            store.realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // fileNames is null only when listing failed in onCreate. The event is still reported as
        // handled, so nothing else processes it.
        if (fileNames == null) return true;

        if (id == R.id.action_down) {

            menuSortUp.setVisible(true);
            menuSortDown.setVisible(false);
            // Sorts in place in descending natural String order, so the same array later feeds the
            // new adapter.
            Arrays.sort(fileNames, Collections.reverseOrder());
            // When the folder was empty, the list stays hidden and no adapter is attached.
            if (backupFiles.length > 0) {
                BackupListAdapter mAdapter = new BackupListAdapter(LocalBackupActivity.this,
                        store.screenWidth,
                        store.screenHeight,
                        fileNames);
                fileList.setAdapter(mAdapter);
            }


            return true;
        } else if (id == R.id.action_up) {
            menuSortUp.setVisible(false);
            menuSortDown.setVisible(true);
            // Natural String order is case-sensitive and compares code units, so "B.zip" sorts
            // before "a.zip".
            Arrays.sort(fileNames);
            if (backupFiles.length > 0) {
                BackupListAdapter mAdapter = new BackupListAdapter(LocalBackupActivity.this,
                        store.screenWidth,
                        store.screenHeight,
                        fileNames);
                fileList.setAdapter(mAdapter);
            }

            return true;
        }

        return true;
    }

    /**
     * Relies on onCreate having set store.realm; onResume reopens whatever this closes.
     */
    @Override
    public void onPause() {
        // This relies on realm having been set in onCreate. The result of isClosed() decides
        // whether the store is closed here and, in onResume, whether a new instance replaces it.
        if (!store.realm.isClosed()) {
            store.realm.close();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Any close, whether here, from the toolbar or from onPause, leads to a fresh default
        // instance on return.
        if (store.realm.isClosed()) {
            store.realm = Realm.getDefaultInstance();
        }
        super.onResume();
    }

    /**
     * Inner adapter that reads backupPath and store from the enclosing activity. It exposes the
     * two dialog methods to the listener classes it is passed to.
     */
    public class BackupListAdapter extends RecyclerView.Adapter {
        public LocalBackupActivity activity = LocalBackupActivity.this;
        public Context context;
        public String[] fileNames;

        public BackupListAdapter(Context context, int width, int height, String[] fileNames) {
            this.context = context;
            this.fileNames = fileNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.file_list, parent, false);
            RecyclerView.ViewHolder vh = new LocalBackupActivity.BackupListAdapter.FileViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns FileViewHolder
            // instances.
            LocalBackupActivity.BackupListAdapter.FileViewHolder vh = (LocalBackupActivity.BackupListAdapter.FileViewHolder) holder;
            LinearLayout.LayoutParams pdfIconParams = (LinearLayout.LayoutParams) vh.pdfIcon.getLayoutParams();
            // Icon and text sizes come from the store, while the 5 px left margins are fixed and
            // not scaled.
            pdfIconParams.width = store.scaleWidth(95);
            pdfIconParams.height = store.scaleHeight(95);

            LinearLayout.LayoutParams sharedMenuLayoutParams = (LinearLayout.LayoutParams) vh.shareMenuIcon.getLayoutParams();
            sharedMenuLayoutParams.width = store.scaleWidth(55);
            sharedMenuLayoutParams.height = store.scaleHeight(55);
            sharedMenuLayoutParams.leftMargin = 5;

            LinearLayout.LayoutParams fileNameLayoutParams = (LinearLayout.LayoutParams) vh.fileNameText.getLayoutParams();
            fileNameLayoutParams.width = store.scaleWidth(550);
            fileNameLayoutParams.leftMargin = 5;
            LinearLayout.LayoutParams fileCreateTimeLayoutParams = (LinearLayout.LayoutParams) vh.fileTimeText.getLayoutParams();
            fileCreateTimeLayoutParams.width = store.scaleWidth(550);
            fileCreateTimeLayoutParams.leftMargin = 5;

            vh.fileNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
            vh.fileTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
            vh.pdfIcon.setImageResource(R.drawable.backup_image);
            vh.shareMenuIcon.setImageResource(R.drawable.delete_backup);
            Log.e("FILE NAME", fileNames[position].toString());
            // Keeps only the text after the last slash. Names from listFiles contain no slash, so
            // for them this is the whole name.
            String[] split = fileNames[position].split("/");
            // Rebuilt from backupPath, this File is used for the size shown below and is handed to
            // both click listeners.
            File file = new File(backupPath, split[split.length - 1]);
            vh.fileNameText.setText(split[split.length - 1]);
            // The date part of the file name starts two characters before the first dash
            // For example, with the first dash at index 10, the text spans indices 8 to 35. A name
            // with no dash, with its first dash before index 2, or with fewer than 36 characters
            // holds no date there, and the row shows none.
            String dateTime = "";
            try {
                Log.e("FILE NAME", split[split.length - 1].substring((split[split.length - 1].indexOf("-")) - 2, 36));
                dateTime = split[split.length - 1].substring((split[split.length - 1].indexOf("-")) - 2, 36);
            } catch (StringIndexOutOfBoundsException e) {
                Log.e("FILE NAME", "no date in " + split[split.length - 1]);
            }

            DecimalFormat df = new DecimalFormat("0.00");
            // Size is bytes divided by 1024 with two decimals, so 2560 bytes shows as "2.50 KB". A
            // missing file reports length 0, giving "0.00 KB". DecimalFormat follows the default
            // locale, so the decimal separator may be a comma. Dashes in the date part become
            // slashes.
            vh.fileTimeText.setText(df.format(Double.parseDouble(String.valueOf(file.length())) / 1024) + " KB | " + dateTime.replace("-", "/"));
            // A row click passes the adapter, the split name and the file to
            // BackupFileClickListener. The icon, which shows the delete drawable, also passes the
            // row position.
            vh.itemView.setOnClickListener(new BackupFileClickListener(LocalBackupActivity.BackupListAdapter.this, split, file));
            vh.shareMenuIcon.setOnClickListener(new BackupFileNamedClickListener(LocalBackupActivity.BackupListAdapter.this, position, split, file));
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own array reference, which is the activity's array at the time
            // the adapter was built.
            return fileNames.length;
        }

        /**
         * Builds a confirmation dialog from clear_data_dialog for one file. Cancel goes to
         * DismissDialogClickListener and Yes goes to DeleteBackupListener with the file. Because
         * the dialog is cancelable, back or an outside touch also dismisses it.
         */
        public final void showDeleteConfirmDialog(final String fileName, final File file) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background means only the layout's own drawing is visible
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.clear_data_dialog);
            MagicTextView textTitle = (MagicTextView) dialog.findViewById(R.id.magicTextView);
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
            TextView textMessage = (MagicTextView) dialog.findViewById(R.id.txt_message);
            textMessage.setText("Are you want to DELETE Backup File? \n" + fileName);
            textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
            AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.btnCancel);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
            AppCompatButton del = (AppCompatButton) dialog.findViewById(R.id.btnYes);
            del.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) cancel.getLayoutParams();
            cancelParam.width = store.scaleWidth(220);
            cancelParam.height = store.scaleHeight(100);
            // A raw 50 px gap between the buttons, not scaled like their sizes.
            cancelParam.rightMargin = 50;
            LinearLayout.LayoutParams delParam = (LinearLayout.LayoutParams) del.getLayoutParams();
            delParam.width = store.scaleWidth(220);
            delParam.height = store.scaleHeight(100);

            //Click Events
            cancel.setOnClickListener(new DismissDialogClickListener(LocalBackupActivity.BackupListAdapter.this, dialog));
            del.setOnClickListener(new DeleteBackupListener(LocalBackupActivity.BackupListAdapter.this, file));
            dialog.show();
        }

        /**
         * Reuses the clear_data_dialog layout for a restore choice. The merge button is made
         * visible and labelled here, and the Yes button is relabelled Delete. Merge goes to
         * RestoreMergeClickListener and Delete to RestoreClickListener; both receive the backup
         * file and the dialog.
         */
        public final void showMergeDialog(final File backupFile) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.clear_data_dialog);
            MagicTextView textTitle = (MagicTextView) dialog.findViewById(R.id.magicTextView);
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
            TextView textMessage = (MagicTextView) dialog.findViewById(R.id.txt_message);
            textMessage.setText("What you like to Delete \n Existing Data or Merge it?");
            textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
            AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.btnCancel);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
            AppCompatButton del = (AppCompatButton) dialog.findViewById(R.id.btnYes);
            del.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
            del.setText("Delete");

            AppCompatButton merge = (AppCompatButton) dialog.findViewById(R.id.btnMerge);
            merge.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
            merge.setVisibility(View.VISIBLE);
            merge.setText("Merge");

            LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) cancel.getLayoutParams();
            cancelParam.width = store.scaleWidth(200);
            cancelParam.height = store.scaleHeight(100);
            // Three buttons share the row here, so they are 200 wide with 10 px gaps, against 220
            // wide in the two-button delete dialog.
            cancelParam.rightMargin = 10;
            LinearLayout.LayoutParams delParam = (LinearLayout.LayoutParams) del.getLayoutParams();
            delParam.width = store.scaleWidth(200);
            delParam.height = store.scaleHeight(100);
            delParam.rightMargin = 10;
            LinearLayout.LayoutParams mergeParam = (LinearLayout.LayoutParams) merge.getLayoutParams();
            mergeParam.width = store.scaleWidth(200);
            mergeParam.height = store.scaleHeight(100);

            // Runs before the dialog is shown, so whatever it refreshes is done before either
            // restore listener can be triggered.
            store.reload();

            //Click Events
            merge.setOnClickListener(new RestoreMergeClickListener(LocalBackupActivity.BackupListAdapter.this, backupFile, dialog));
            cancel.setOnClickListener(new DismissDialogClickListener(LocalBackupActivity.BackupListAdapter.this, dialog));
            del.setOnClickListener(new RestoreClickListener(LocalBackupActivity.BackupListAdapter.this, backupFile, dialog));
            dialog.show();
        }

        /**
         * Caches the four row views from the file_list layout, so binding does not search the view
         * tree again for each row.
         */
        public class FileViewHolder extends RecyclerView.ViewHolder
        {

            public ImageView pdfIcon, shareMenuIcon;
            public MagicTextView fileNameText, fileTimeText;


            public FileViewHolder(View itemView) {
                super(itemView);
                this.fileNameText = (MagicTextView) itemView.findViewById(R.id.file_name);
                this.fileTimeText = (MagicTextView) itemView.findViewById(R.id.file_create_time);
                this.pdfIcon = (ImageView) itemView.findViewById(R.id.pdf_icon_image);
                this.shareMenuIcon = (ImageView) itemView.findViewById(R.id.report_share_menu);
            }
        }
    }
}
