/*
 * Shows the product list screen: products from the shared AppDataStore appear in a RecyclerView,
 * or a tap-to-add placeholder appears when there are none, with banner ads along the bottom. A
 * Facebook banner is placed in onCreate. loadAdMobBanner adds an AdMob banner to the same
 * container and, if that fails, requests a Unity banner. Whichever of those two loads shrinks the
 * list to leave room for it. The store's Realm session is opened in onCreate and onResume and
 * closed in onPause, onDestroy and on back press, so the lifecycle order decides when the store
 * can be read.
 */
package com.stock.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.AddProductClickListener;
import app.stock.transaction.FbAdListener;
import app.transaction.ProductSelectClickListener;
import app.transaction.util.AppDataStore;
import app.transaction.data.Product;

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

import io.realm.Realm;

import java.util.ArrayList;

public class ProductList extends AppCompatActivity {


    //-----------  Screen Dimensions   -------------
    public AppDataStore store = AppDataStore.getInstance();
    /**
     * Kept from onCreateOptionsMenu; this class only ever hides it.
     */
    public MenuItem searchMenuItem;
    public MagicTextView txtNoProduct, txtAddProduct;
    public RecyclerView productListView;
    /**
     * bannerFbContainer holds every banner this screen adds: the Facebook one from onCreate, plus
     * any AdMob or Unity banner added later.
     */
    public LinearLayout noProductLayout, bannerFbContainer;
    public ImageView noProductImage;

    //---------- Banner Adds
    public AdView adView;
    //----- Unity banner view, set while a Unity banner is loaded.
    public View unityBannerView;


    /**
     * Static entry that only forwards to loadAdMobBanner on the given screen.
     */
    public static void requestAdMobBanner(ProductList list) {
        list.loadAdMobBanner();
    }

    // Loads the AdMob banner; falls back to a Unity banner when it fails to load.
    public final void loadAdMobBanner() {
        // A new AdMob view is built on each call and appended to bannerFbContainer, so each call
        // adds another banner view.
        com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
        adMobView.setAdSize(AdSize.BANNER);
        adMobView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adMobView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // unityBannerView is non-null only between a Unity loaded and unloaded callback,
                // so no second Unity banner is requested while one is present.
                if (unityBannerView == null) {
                    UnityBanners.setBannerListener(new ProductUnityBannerListener());
                    UnityBanners.loadBanner(ProductList.this, getResources().getString(R.string.banner_unity));
                }
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The cast needs productListView to sit in a ConstraintLayout. The helper gets the
                // store, a spacing of 10 scaled units and the banner's pixel height to size the
                // list.
                ViewGroup.MarginLayoutParams rvLysParams = (ConstraintLayout.LayoutParams) productListView.getLayoutParams();

                rvLysParams.height = BannerLayoutHelper.computeHeight(store, 10,
                        AdSize.BANNER.getHeightInPixels(ProductList.this),
                        1270, store);

                // The list's bottom margin is the banner height plus the scaled spacing. For
                // example, a 150 px banner with scaleHeight(10) = 12 gives 162 px.
                rvLysParams.bottomMargin = AdSize.BANNER.getHeightInPixels(ProductList.this) + store.scaleHeight(10);
            }
        });
        adMobView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID").build());
        bannerFbContainer.addView(adMobView);
    }

    @Override
    public void onBackPressed() {

        // The back key closes the store and offers an interstitial, while the toolbar's navigation
        // button only finishes the screen.
        if (store.realm != null) {
            store.realm.close();
        }

        finish();
        // The screen that comes into view animates with R.transition.anim, and this one leaves
        // with no animation (0).
        overridePendingTransition(R.transition.anim, 0);
        MainActivity.showAnyInterstitial();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.transition.anim, 0);
            }
        });
        //----------- FB Banner Adds Implementation -------------------------
        bannerFbContainer = (LinearLayout) findViewById(R.id.banner_fb);
        // The Facebook banner is added to the container and starts loading before FbAdListener,
        // which receives this activity, is attached.
        adView = new AdView(this, getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerFbContainer.addView(adView);
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
        adView.loadAd();
        adView.setAdListener(new FbAdListener(this));

        // store.realm must already be set before this screen opens, because it is used here
        // without a null check. An invalid store is closed before a fresh session replaces it.
        if (store.realm.isClosed()) {
            store.realm.close();
        }

        // A fresh default Realm becomes store.realm and reload refreshes the store from it. The
        // size of AppDataStore.products then decides which view is shown.
        store.realm = Realm.getDefaultInstance();
        store.reload();
        Log.e("Product List size", AppDataStore.products.size() + "");
        productListView = findViewById(R.id.product_list_view);
        noProductLayout = findViewById(R.id.noProductLayout);
        txtAddProduct = findViewById(R.id.txtAddProduct);
        txtNoProduct = findViewById(R.id.txtNoProduct);
        noProductImage = findViewById(R.id.noProductImage);
        //--------- TextViews TextSizes change.
        txtAddProduct.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(35)));
        txtNoProduct.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(30)));
        // Exactly one of the placeholder and the list is visible. With zero products the
        // placeholder is shown, and tapping it goes through AddProductClickListener.
        if (AppDataStore.products.size() == 0) {
            noProductLayout.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.GONE);
        } else {
            noProductLayout.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
        }
        productListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter keeps the AppDataStore.products reference it is given, not a copy.
        ProductListAdapter productListAdapter = new ProductListAdapter(this, store.screenWidth, store.screenHeight, AppDataStore.products);
        productListView.setItemAnimator(new DefaultItemAnimator());
        productListView.setAdapter(productListAdapter);
        noProductLayout.setOnClickListener(new AddProductClickListener(this));
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) noProductImage.getLayoutParams();
        // The placeholder image is sized as 300 by 300 design units, turned into pixels by the
        // store's scale helpers.
        imgParams.height = store.scaleHeight(300);
        imgParams.width = store.scaleWidth(300);
        txtAddProduct.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(35)));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //  Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.product_search_menu, menu);
        // The search item is hidden right after inflation, and the action_search branch below
        // consumes its clicks without acting.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        if (store.realm != null) {
            store.realm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.action_add_product: {

                // Opens NavigationMainActivity with ADD_PRODUCT_FLAG set to true. This screen then
                // finishes, so it is not left on the back stack.
                Intent in = new Intent(this, NavigationMainActivity.class);
                in.putExtra("ADD_PRODUCT_FLAG", true);
                startActivity(in);
                finish();
                break;
            }
            case R.id.action_search: {

                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        // The Realm session is closed whenever the screen leaves the foreground, and onResume
        // opens a new one.
        if (store.realm != null) {
            store.realm.close();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display opens a default Realm and
        // reloads the store a second time.
        if (store.realm.isClosed()) {
            store.realm.close();
        }
        store.realm = Realm.getDefaultInstance();
        store.reload();
    }

    /**
     * Only the loaded and unloaded callbacks act. The resize in the loaded callback matches the
     * AdMob onAdLoaded path.
     */
    public class ProductUnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String s, View view) {
            // Recording the view lets the AdMob failure path skip a new Unity request while this
            // banner exists.
            unityBannerView = view;
            bannerFbContainer.addView(unityBannerView);

            ConstraintLayout.LayoutParams rvLysParams = (ConstraintLayout.LayoutParams) productListView.getLayoutParams();

            // The AdMob BANNER pixel height is also used to size the list for the Unity banner.
            rvLysParams.height = BannerLayoutHelper.computeHeight(store, 10,
                    com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(ProductList.this),
                    1270, store);

            rvLysParams.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(ProductList.this) + store.scaleHeight(10);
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
     * One row per product, showing its name and a selection radio button; clicks go to
     * ProductSelectClickListener.
     */
    public class ProductListAdapter extends RecyclerView.Adapter {


        public ProductList activity = ProductList.this;
        public ArrayList<Product> products;

        public ProductListAdapter(Context context, int screenWidth, int screenHeight, ArrayList<Product> products) {

            this.products = products;
        }

        @Override
        public int getItemCount() {
            return products.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            LinearLayout.LayoutParams productNameLayoutParam = (LinearLayout.LayoutParams) productViewHolder.productName.getLayoutParams();
            // Sizes and text size are reapplied on every bind. The text size of 40 scaled units
            // replaces the 35 set in the holder's constructor.
            productNameLayoutParam.height = store.scaleHeight(90);
            productNameLayoutParam.width = store.scaleWidth(590);
            productViewHolder.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(40)));
            LinearLayout.LayoutParams selectRadioLayoutParam = (LinearLayout.LayoutParams) productViewHolder.selectRadio.getLayoutParams();
            selectRadioLayoutParam.height = store.scaleHeight(80);
            selectRadioLayoutParam.width = store.scaleWidth(80);
            productViewHolder.productName.setText(products.get(position).getName());
            // The radio button and the whole row each get a ProductSelectClickListener built from
            // this adapter, the holder and the position captured at bind time.
            productViewHolder.selectRadio.setOnClickListener(new ProductSelectClickListener(this,productViewHolder,position));
            productViewHolder.itemView.setOnClickListener(new ProductSelectClickListener(this,productViewHolder,position));

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            final View productListItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list, parent, false);

            final ProductViewHolder productViewHolder = new ProductViewHolder(productListItemView);
            return productViewHolder;
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public MagicTextView productName;
        public RadioButton selectRadio;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.product_name);
            selectRadio = itemView.findViewById(R.id.select_product);
            // This initial size is overwritten by onBindViewHolder each time the row is bound.
            productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(store.scaleWidth(35)));

        }
    }


}
