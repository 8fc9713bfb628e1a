/*
 * Lists products whose current stock is at or below the low-stock threshold from
 * PreferenceManager, with a search filter and a banner at the bottom. A product's stock is the sum
 * of its type-0 entry quantities minus the sum of its type-1 quantities, or 0 when the second sum
 * is larger. onCreateView counts low-stock products only to choose between the empty view and the
 * list. The adapter gets every product and collapses rows above the threshold as it binds them.
 * Banners cascade: Facebook first, AdMob after a Facebook error, then Unity after an AdMob
 * failure, and each loaded banner shrinks the list the same way.
 */
package app.transaction;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.utils.MagicTextView;
import com.stock.manager.utils.PreferenceManager;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import io.realm.RealmResults;

import java.util.ArrayList;

import app.transaction.util.AppDataStore;
import app.transaction.data.Product;
import app.helper.BannerLayoutHelper;

public class LowStockFragment extends Fragment implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener,BackPressHandler {
    public RecyclerView recyclerView;
    public LowStockAdapter adapter;
    public LinearLayout emptyLayout;
    public MenuItem addMenuItem;
    public SearchView searchView;
    public LinearLayout bannerContainer;
    public AdView fbBannerView;
    public View unityBannerView;
    /**
     * Scratch totals that onCreateView resets for each product; afterwards they hold the last
     * product's figures.
     */
    public int stockDifference, lowStockCount, totalIn, totalOut;

    /**
     * Shared store providing the Realm handle, the product list and the screen-scaling helpers
     * used for every size here.
     */
    public AppDataStore store;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; the store
     * singleton is fetched here, once per instance.
     */
    public LowStockFragment() {

        this.store = AppDataStore.getInstance();
        lowStockCount = 0;
        stockDifference = 0;
        totalIn = 0;
        totalOut = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.low_stock_layout, container, false);

        // Hides any keyboard left open by the previous screen and keeps it hidden while this
        // screen shows.
        View view = getActivity().getCurrentFocus();
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Reloaded before counting so AppDataStore.products holds current data for the loop and
        // the adapter.
        this.store.reload();

        // The toolbar is a static field of NavigationMainActivity, so this needs that activity to
        // have set it up.
        NavigationMainActivity.toolbar.setTitle(getString(R.string.low_stock));

        // This count only decides between the empty view and the list. The list itself still
        // receives every product. It starts again each time the view is made.
        lowStockCount = 0;
        for (int f = 0; f < AppDataStore.products.size(); f++) {

            // stock totals are counted per product
            totalIn = 0;
            totalOut = 0;
            stockDifference = 0;

            // Entries are matched to the product by the shared "id" field, the same query the
            // adapter runs per row.
            RealmResults<StockEntry> result = store.realm.where(StockEntry.class).equalTo("id", AppDataStore.products.get(f).getId()).findAll();


            if (result.size() > 0) {
                for (int j = 0; j < result.size(); j++) {

                    if (result.get(j).getTransactionType() == 0) {
                        totalIn = totalIn + result.get(j).getQuantity();
                    }
                    if (result.get(j).getTransactionType() == 1) {
                        totalOut = totalOut + result.get(j).getQuantity();
                    }
                }
            }

            // Example: in-entries of 10 and 4 with one out-entry of 3 give totalIn 14, totalOut 3
            // and a difference of 11; with an out of 20 instead, the difference stays 0, so an
            // overdrawn product counts as low.
            if (totalIn >= totalOut) {
                stockDifference = totalIn - totalOut;
            }


            // At or below the threshold counts: with a threshold of 5, a difference of 5 counts
            // and 6 does not.
            if (stockDifference <= PreferenceManager.getLowStock()) {

                lowStockCount++;
            }
        }


        // The adapter constructor keeps only a copy of the product list; the counts and entries
        // passed alongside are not stored.
        adapter = new LowStockAdapter(getContext(), store.inCount, store.outCount, AppDataStore.products, AppDataStore.stockEntries);
        setHasOptionsMenu(true);

        Context context = this.getContext();

        bannerContainer = (LinearLayout) mainView.findViewById(R.id.banner_fb);
        // A 50-dp Facebook banner goes into the container first; a fallback banner is added to the
        // same container.
        fbBannerView = new com.facebook.ads.AdView(context, context.getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbBannerView);
        // Registers a device id with the Facebook SDK so that device receives test ads.
        AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");

        fbBannerView.loadAd();

        fbBannerView.setAdListener(new FbBannerAdListener(this,context));

        emptyLayout = (LinearLayout) mainView.findViewById(R.id.noStockLayout);
        // Tapping the empty view opens a new transaction.
        emptyLayout.setOnClickListener(new OpenNewTransactionClickListener(this));

        recyclerView = (RecyclerView) mainView.findViewById(R.id.low_stock_view);


        Log.e("COUNTER", "" + lowStockCount);

        // When nothing is low, the list stays hidden and never gets a layout manager or adapter;
        // the search callbacks still use the adapter created above.
        if (lowStockCount == 0) {

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager lnm = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lnm);
            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }

        return mainView;
    }

    /**
     * Fallback used by FbBannerAdListener.onError: it adds an AdMob banner to the same container.
     * On AdMob failure, it requests a Unity banner; on success, it resizes the list like the other
     * banner sources.
     */
    public final void loadAdMobBanner(Context context) {
        //add admob banner
        com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(context);
        adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adMobView.setAdUnitId(context.getResources().getString(R.string.banner_admob));

        adMobView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // unityBannerView is set when a Unity banner loads and cleared when it unloads, so
                // no second Unity banner is requested while one is present.
                if(unityBannerView==null) {
                    UnityBanners.setBannerListener(new UnityBannerListener());
                    UnityBanners.loadBanner(getActivity(), context.getResources().getString(R.string.banner_unity));
                }
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                // Same sizing as the Facebook path: the helper's height, and a margin of banner
                // height plus 5 scaled units.
                params.height = BannerLayoutHelper.computeHeight(LowStockFragment.this.store, 5, com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getContext()), 1270, LowStockFragment.this.store);
                params.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getContext()) + LowStockFragment.this.store.scaleHeight(5);
            }
        });
        // The device id marks a test device, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E")
                .build();

        adMobView.loadAd(adRequest);
        bannerContainer.addView(adMobView);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Stops this fragment from adding options menu items once its view is gone.
        setHasOptionsMenu(false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning true marks the submit as handled, so SearchView does not run its default
        // search action.
        Log.e("Text Submit", query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Both the query and product names are lowercased, so matching ignores case.
        String constraint = newText.toLowerCase();

        ArrayList<Product> tempList = new ArrayList<>();

        // tempList is always empty here, so only an empty query takes this branch; it rebuilds the
        // list from Realm rather than from the cached products.
        if (constraint.equals("") && tempList.size() == 0) {


            RealmResults<Product> realmResults = store.realm.where(Product.class).findAll();

            if (realmResults.size() > 0) {

                for (int i = 0; i < realmResults.size(); i++) {

                    tempList.add(i, realmResults.get(i));
                }
            }
            adapter.replaceItems(tempList);
            Log.e("Text null", "" + AppDataStore.products.size());
            // Returning false for the empty query leaves SearchView its default handling.
            return false;

        } else {

            // Substring match on lowercased names: the query "ap" keeps "Apple" and "Grape".
            for (Product product : AppDataStore.products) {

                if (product.getName().toLowerCase().contains(constraint)) {

                    tempList.add(product);
                }
            }
            Log.e("Text change", constraint);
            // Matching products above the threshold are still passed on and collapse as they bind,
            // so a match may show no visible row.
            adapter.replaceItems(tempList);
        }
        return true;

    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {

        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {

        // Closing the search view puts the full cached product list back.
        adapter.replaceItems(AppDataStore.products);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first leaves only this screen's search menu in place.
        menu.clear();
        inflater.inflate(R.menu.product_search_menu, menu);

        addMenuItem = menu.findItem(R.id.action_add_product);
        // The add-product action is not offered on this screen.
        addMenuItem.setVisible(false);

        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        final MenuItem item = menu.findItem(R.id.action_search);

        searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Without a max width, the expanded SearchView would not stretch across the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the search item is reported as handled; any other item returns false so other
        // handlers may take it.
        return id == R.id.action_search;

    }

    @Override
    public boolean onBackPressed() {

       // Always returns false, so this screen never claims the back press.
       return false;
    }

    /**
     * Receives Unity banner callbacks. On load, it adds the banner view to the container and
     * resizes the list like the other banner sources. On unload, it forgets the view so a later
     * AdMob failure may request a banner again.
     */
    public class UnityBannerListener  implements IUnityBannerListener {


        @Override
        public void onUnityBannerLoaded(String placementId, View view) {

            unityBannerView = view;
            bannerContainer.addView(view);

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = BannerLayoutHelper.computeHeight(LowStockFragment.this.store, 5, com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getContext()), 1270, LowStockFragment.this.store);
            params.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(getContext()) + LowStockFragment.this.store.scaleHeight(5);
        }
        @Override
        public void onUnityBannerUnloaded(String placementId) {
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
    /**
     * Adapter over its own copy of the product list. Each bind queries Realm for that product's
     * entries and recomputes stock as onCreateView does. It then either shows the figures or
     * shrinks the row to zero size when stock is above the threshold. Collapsed rows still count
     * in getItemCount.
     */
    public class LowStockAdapter extends RecyclerView.Adapter {

        public ArrayList<Product> products;
        /**
         * Holds the enclosing LowStockFragment instance.
         */
        public LowStockFragment fragment = LowStockFragment.this;

        public LowStockAdapter(Context context, int in, int out, ArrayList<Product> p, ArrayList<StockEntry> stockEntries) {

            // Because the list is copied, later changes to AppDataStore.products reach the rows
            // only through replaceItems; a null list yields no rows.
            products = p != null ? new ArrayList<>(p) : null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.low_stock_list, viewGroup, false);
            return new LowStockViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            final LowStockViewHolder holder = (LowStockViewHolder) viewHolder;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Row sizes come from the store's scaling of fixed design units.
            params.height = store.scaleHeight(170);
            params.width = store.scaleWidth(720);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.productNameText.getLayoutParams();
            layoutParams.width = store.scaleWidth(600);
            layoutParams.height = store.scaleHeight(50);

            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) holder.productLayout.getLayoutParams();
            lParams.width = store.scaleWidth(590);

            LinearLayout.LayoutParams addStockParams = (LinearLayout.LayoutParams) holder.addStockButton.getLayoutParams();
            addStockParams.width = store.scaleWidth(100);
            addStockParams.height = store.scaleHeight(100);

            // One Realm query per bind, so each rebind re-reads the entries and stays current.
            RealmResults<StockEntry> result = store.realm.where(StockEntry.class).equalTo("id", products.get(i).getId()).findAll();
            int totalIn, totalOut, stockDifference;
            long totalPrice;

            totalIn = 0;
            totalOut = 0;
            stockDifference = 0;

            if (result.size() > 0) {

                for (int j = 0; j < result.size(); j++) {

                    if (result.get(j).getTransactionType() == 0) {
                        totalIn = totalIn + result.get(j).getQuantity();
                    }
                    if (result.get(j).getTransactionType() == 1) {
                        totalOut = totalOut + result.get(j).getQuantity();
                    }

                }
            }

            // When out exceeds in, stockDifference stays 0 and the row shows as low.
            if (totalIn >= totalOut) {

                stockDifference = totalIn - totalOut;
            }


            // Stock times unit price: a price of 12 with stock 11 gives 132.
            totalPrice = products.get(i).getPrice() * stockDifference;

            // Above the threshold, the row is shrunk to 0x0 rather than removed, so positions keep
            // matching the products list.
            if (stockDifference > PreferenceManager.getLowStock()) {

                LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(0, 0);
                holder.stockLayout.setLayoutParams(deleteParams);

            } else {

                // A reused row may have been collapsed above; it gets its size back.
                holder.stockLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.productNameText.setText(products.get(i).getName());

                // The signs and parentheses are split across three texts, giving for example "14
                // (", ") - 3 (" and ") = 11".
                holder.stockInText.setText(totalIn + " (");

                holder.stockOutText.setText(") - " + totalOut + " (");

                holder.finalStockText.setText(") = " + stockDifference);

                // Shows for example "11 x 12 = 132".
                holder.totalPriceText.setText(stockDifference + " x " + products.get(i).getPrice() + " = " + totalPrice);

                // The click listener receives this adapter and the bound position.
                holder.addStockButton.setOnClickListener(new EditProductClickListener(this, i));

            }

        }

        @Override
        public int getItemCount() {

            // A null list gives no rows.
            return products != null ? products.size() : 0;
        }

        /**
         * Clears and then adds, so the argument must be non-null and must not be this adapter's
         * own products list, which the clear would empty first.
         */
        public void replaceItems(ArrayList<Product> newOptions) {

            products.clear();
            products.addAll(newOptions);
            Log.e("Filter list", "" + newOptions.size());

            // A full data change rebinds every visible row, and each rebind runs its own Realm
            // query.
            notifyDataSetChanged();
        }

        /**
         * Finds the row's views once per holder and sets their text sizes in pixels from the
         * store's width scaling, so text grows with screen width.
         */
        public class LowStockViewHolder extends RecyclerView.ViewHolder {

            //low stock views
            public AppCompatImageView addStockButton;
            public MagicTextView totalPriceText;
            public LinearLayout stockLayout, productLayout;
            public MagicTextView stockInText, stockOutText, productNameText, finalStockText, stockInLabel, stockOutLabel;


            public LowStockViewHolder(View itemView) {
                super(itemView);


                //low stock views
                addStockButton = (AppCompatImageView) itemView.findViewById(R.id.add_stock);
                totalPriceText = (MagicTextView) itemView.findViewById(R.id.total_stock_price);
                stockInText = (MagicTextView) itemView.findViewById(R.id.low_stock_product_in);
                productNameText = (MagicTextView) itemView.findViewById(R.id.low_stock_product_name);
                stockLayout = (LinearLayout) itemView.findViewById(R.id.low_stock_layout);
                finalStockText = (MagicTextView) itemView.findViewById(R.id.final_stock);
                stockOutText = (MagicTextView) itemView.findViewById(R.id.low_stock_product_out);
                productLayout = (LinearLayout) itemView.findViewById(R.id.low_stock_product_layout);
                stockInLabel = (MagicTextView) itemView.findViewById(R.id.txt_stock_in);
                stockOutLabel = (MagicTextView) itemView.findViewById(R.id.txt_stock_out);


                // Names use 40 scaled units and the other texts 30, applied once when the holder
                // is created rather than on every bind.
                productNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
                totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
                finalStockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
                stockOutText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
                stockInText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
                stockInLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
                stockOutLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
            }
        }
    }
}
