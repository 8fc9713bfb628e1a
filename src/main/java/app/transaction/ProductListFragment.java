/*
 * Shows the stored products as a scrollable list with running totals, a name search and
 * per-product dialogs, under a banner ad area. onCreateView reopens Realm if needed, reloads
 * AppDataStore, builds ProductAdapter over AppDataStore.products, and sums stock and purchase
 * value from AppDataStore.stockEntries. Search text changes reload the store, then replace the
 * adapter's list with the matches. Each row queries Realm for its own stock entries, and taps lead
 * to a detail dialog whose buttons open the edit, transaction-list or delete-confirm screens.
 * Banner callbacks shrink the list and empty view and add a bottom margin so they sit above a
 * loaded banner.
 */
package app.transaction;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.utils.MagicTextView;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import app.transaction.util.AppDataStore;
import app.transaction.data.ListOwner;
import app.transaction.data.Product;
import app.helper.BannerLayoutHelper;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Serves as the list's ListOwner and BackPressHandler, and as the SearchView's query and expand
 * listener.
 */
public class ProductListFragment extends Fragment implements MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener, ListOwner, BackPressHandler {
    /**
     * View references are filled in onCreateView and are only valid while its view exists.
     */
    public LinearLayout bannerContainer, totalCountLayout, noProductLayout;
    public RecyclerView productList;
    public SearchView searchView;
    /**
     * Shared singleton holding Realm, the loaded lists and the screen scaling helpers.
     */
    public AppDataStore store = AppDataStore.getInstance();
    public MagicTextView totalProductsText,totalStockText,totalPriceText;
    /**
     * Held as long because each value is a stock count multiplied by a price and then summed over
     * all products.
     */
    public long totalPurchasePrice=0, productValue=0;
    /**
     * inTotal, outTotal and productStock are scratch values that the totals loop in onCreateView
     * overwrites for each product.
     */
    public int productCount=0, productStock=0,inTotal=0, outTotal=0, totalStock=0;
    public ProductAdapter adapter;
    /**
     * Kept so that the view created in onCreateView can be reached later.
     */
    public com.facebook.ads.AdView fbAdView;
    /**
     * Non-null while a Unity banner is shown; onAdFailedToLoad checks it so a second AdMob failure
     * does not request another Unity banner.
     */
    public View unityBannerView;
    /**
     * Base-layout height of the list before scaling; onCreateView and both banner callbacks derive
     * the real height from it.
     */
    public int listHeight = 970;
    public long lastClickTime = 0;
    public long clickDelayMs = 1000;

    /**
     * Static entry point that starts the AdMob banner for a given fragment.
     */
    public static void setupBanner(ProductListFragment mainFragment, Context context){
        mainFragment.addAdView(context);
    }

    /**
     * Creates an AdMob banner, adds it to bannerContainer, and wires failure to the Unity fallback
     * and success to the layout shrink.
     */
    public final void addAdView(Context context) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.banner_admob));

        // The request is built with one registered test device id.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E").build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Fall back to a Unity banner when AdMob has nothing to show
                if (unityBannerView == null) {
                    UnityBanners.setBannerListener(new UnityBannerListener());
                    UnityBanners.loadBanner(getActivity(), context.getResources().getString(R.string.banner_unity));
                }
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The cast needs productList's parent to be a ConstraintLayout; any other parent
                // would throw ClassCastException here.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) productList.getLayoutParams();
                params.height = BannerLayoutHelper.computeHeight(store, 5, AdSize.BANNER.getHeightInPixels(getContext()), listHeight, store);
                // The margin is the scaled gap plus the banner's pixel height, e.g. if
                // scaleHeight(5) gives 7 and the banner is 150 px tall, the list ends 157 px above
                // the bottom.
                params.bottomMargin = store.scaleHeight(5) + AdSize.BANNER.getHeightInPixels(getContext());

                ViewGroup.MarginLayoutParams paramsNoProduct = (ConstraintLayout.LayoutParams) noProductLayout.getLayoutParams();
                // Uses the same 1270 base height that onCreateView gives the empty-state layout,
                // so both views shrink from the same starting size.
                paramsNoProduct.height = BannerLayoutHelper.computeHeight(store, 5, AdSize.BANNER.getHeightInPixels(getContext()), 1270, store);
                paramsNoProduct.bottomMargin = store.scaleHeight(5) + AdSize.BANNER.getHeightInPixels(getContext());
            }
        });

        // Loading starts before the view is attached, and the listener above decides what happens
        // when the result arrives.
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.products_layout, container, false);

        // The toolbar is a static field on the activity, so this retitles the shared toolbar.
        NavigationMainActivity.toolbar.setTitle(getString(R.string.products));

        // The Realm held by the store may have been closed by another screen; it must be open
        // again before reload and the adapter's queries use it.
        if (store.realm.isClosed()){
            store.realm = Realm.getDefaultInstance();
        }
        store.reload();

        // Built after reload so it starts from the fresh product list.
        adapter = new ProductAdapter(getContext(), store.screenWidth, store.screenHeight, AppDataStore.products, AppDataStore.stockEntries, this);

        // Hides any keyboard left open by the previous screen, then keeps it hidden while this
        // screen is shown.
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Log.e("Context", getContext().toString());
        Context context = getContext();
        bannerContainer = view.findViewById(R.id.banner_fb);
        // The Facebook banner is the first one placed in bannerContainer; its listener is set
        // after loadAd is called.
        fbAdView = new AdView(context, context.getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbAdView);
        AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");
        fbAdView.loadAd();
        fbAdView.setAdListener(new BannerAdListener(this, context));

        totalCountLayout = view.findViewById(R.id.totalCountLayout);
        totalProductsText = view.findViewById(R.id.totalProducts);
        totalStockText = view.findViewById(R.id.totalStock);
        totalPriceText = view.findViewById(R.id.totalProductPrice);
        productList = view.findViewById(R.id.product_list);
        noProductLayout = view.findViewById(R.id.noProductLayout);

        productCount = AppDataStore.products.size();

        // With no products, only the empty-state view is shown; tapping it opens the product form
        // through OpenProductFormListener.
        if (AppDataStore.products.size() == 0) {
            noProductLayout.setVisibility(View.VISIBLE);
            productList.setVisibility(View.GONE);
            totalCountLayout.setVisibility(View.GONE);
        } else {
            noProductLayout.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            totalCountLayout.setVisibility(View.VISIBLE);
        }

        noProductLayout.setOnClickListener(new OpenProductFormListener(this));

        // The totals start from zero each time the view is made. With no stock entries at all, the
        // loop is skipped and the zeros are shown.
        totalStock = 0;
        totalPurchasePrice = 0;
        if(AppDataStore.stockEntries.size() > 0) {
            for(int i=0; i < AppDataStore.products.size(); i++) {
                // The per-product sums are reset on each product, while totalStock and
                // totalPurchasePrice keep adding across products.
                inTotal = 0; outTotal =0;
                for (int j = 0; j < AppDataStore.stockEntries.size(); j++) {
                    if (AppDataStore.stockEntries.get(j).getId() == AppDataStore.products.get(i).getId()) {
                        // Transaction type 0 adds to stock and type 1 removes it; entries with any
                        // other type are ignored.
                        if (AppDataStore.stockEntries.get(j).getTransactionType() == 0) {
                            inTotal += AppDataStore.stockEntries.get(j).getQuantity();
                        }
                        if (AppDataStore.stockEntries.get(j).getTransactionType() == 1) {
                            outTotal += AppDataStore.stockEntries.get(j).getQuantity();
                        }
                    }
                }

                // For a product priced 10 with in-entries of 5 and 3 and one out-entry of 2,
                // inTotal is 8, outTotal is 2, productStock is 6 and productValue is 60. A
                // negative stock is kept here and lowers the totals.
                productStock = inTotal-outTotal;
                productValue = productStock*AppDataStore.products.get(i).getPrice();
                Log.e("t_stock total_price", productStock+" "+productValue);

                totalStock += productStock;
                totalPurchasePrice += productValue;
            }
        }
        // Each label string is joined directly to its number, so any space must already be in the
        // resource.
        totalProductsText.setText(getString(R.string.total_products)+productCount);
        totalStockText.setText(getString(R.string.total_stock)+totalStock);
        totalPriceText.setText(getString(R.string.total_troduct_price)+totalPurchasePrice);

        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        productList.setItemAnimator(new DefaultItemAnimator());
        productList.setAdapter(adapter);

        ((LinearLayout.LayoutParams) totalProductsText.getLayoutParams()).width = store.scaleWidth(720);
        totalProductsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));

        ((LinearLayout.LayoutParams) totalStockText.getLayoutParams()).width = store.scaleWidth(720);
        totalStockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));

        ((LinearLayout.LayoutParams) totalPriceText.getLayoutParams()).width = store.scaleWidth(720);
        totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));

        // These sizes are the no-banner defaults; the banner callbacks later replace the heights
        // and add bottom margins.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) noProductLayout.getLayoutParams();
        params.height = store.scaleHeight(1270);
        params.width = store.scaleWidth(720);

        Log.e("Count Layout height", totalCountLayout.getMeasuredHeight()+" "+listHeight);
        ViewGroup.MarginLayoutParams params1 = (ConstraintLayout.LayoutParams) productList.getLayoutParams();
        params1.height = store.scaleHeight(listHeight);
        params1.width = store.scaleWidth(720);

        // Makes the fragment contribute the search menu; onDestroyView turns this off again.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e("Text Submit", query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Both the query and each name are lowercased, so the match ignores case.
        String search_text = s.toLowerCase();
        ArrayList<Product> products_filtered = new ArrayList<>();

        // A non-empty query takes the filtering branch; an empty one restores the full list.
        if (!search_text.equals("") || products_filtered.size() != 0) {
            // The adapter's list is the shared one the last filter narrowed: read it all again.
            store.reload();
            // Substring match, e.g. query "ap" keeps both "Apple" and "Grape".
            for (Product product : AppDataStore.products) {
                String product_name = product.getName().toLowerCase();
                if (product_name.contains(search_text)) {
                    products_filtered.add(product);
                }
            }
            Log.e("Text change", search_text);
            adapter.updateProducts(products_filtered);
            return true;
        } else {
            // Empty query: reload every product from Realm
            RealmResults<Product> allProducts = store.realm.where(Product.class).findAll();
            // Copies the Realm results into a plain ArrayList in query order, since updateProducts
            // takes an ArrayList.
            if (allProducts.size() > 0) {
                for (int i = 0; i < allProducts.size(); i++) {
                    products_filtered.add(i, allProducts.get(i));
                }
            }
            adapter.updateProducts(products_filtered);

            Log.e("Text null", "" + AppDataStore.products.size());
            // Returns false for the empty query, letting SearchView apply its own handling.
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so items from the activity or an earlier fragment do not pile up
        // beside this menu.
        menu.clear();
        inflater.inflate(R.menu.product_search_menu, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The search item's action view must be an androidx SearchView for this cast to succeed.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lets the expanded search field use the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // POSITION 0 with a null name opens AddProductFragment for a new product; the edit button
        // passes the product id and name instead.
        if (id == R.id.action_add_product) {
            Bundle arguments = new Bundle();
            arguments.putInt("POSITION", 0);
            arguments.putString("PRODUCT_NAME", null);

            Fragment fragment = new AddProductFragment();
            fragment.setArguments(arguments);

            // Replacing the host container destroys this fragment's view, so onDestroyView runs
            // and the search menu is dropped.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,0,0);
            transaction.replace(R.id.nav_host_fragment, fragment);
            transaction.commit();

            return true;
        }
        else if (id == R.id.action_search) {
            // Search is handled by the action view itself, so the tap is only consumed here.
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this fragment from adding menu items once its view is gone.
        setHasOptionsMenu(false);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the search item expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Restores the adapter from AppDataStore.products as it stands now, without reloading from
        // Realm.
        adapter.updateProducts(AppDataStore.products);
        return true;
    }

    /**
     * Binds products to rows and owns the detail and delete dialogs, reaching the fragment's store
     * and fragment manager through the outer instance.
     */
    public class ProductAdapter extends RecyclerView.Adapter {

        public ListOwner listener;
        public ArrayList<Product> products;
        /**
         * Holds the enclosing fragment instance this adapter was created by.
         */
        public ProductListFragment fragment = ProductListFragment.this;

        /**
         * Keeps the passed list object itself, not a copy, so updateProducts also changes the
         * caller's list.
         */
        public ProductAdapter(Context context, int width, int height, ArrayList<Product> products, ArrayList<StockEntry> stocks, ListOwner listener) {
            this.products = products;
            this.listener = listener;
        }

        public void updateProducts(ArrayList<Product> newProducts) {
            // Copy first: newProducts may be this adapter's own list
            ArrayList<Product> items = new ArrayList<>(newProducts);
            // Changes the held list in place rather than swapping the reference, so every holder
            // of this list sees the new contents.
            products.clear();
            products.addAll(items);
            Log.e("Filter list", ""+newProducts.size());
            // notify observers that the data changed
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.product_list_layout, parent, false);

            return new ProductViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The holder is always a ProductViewHolder because onCreateViewHolder only creates
            // that type.
            ProductViewHolder v = (ProductViewHolder) holder;

            Log.e("Product Detail", products.get(position).getId()+" "+ products.get(position).getName());

            // Sizes are set again on each bind because recycled rows keep whatever params they had
            // before.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.detailLayout.getLayoutParams();
            params.height = store.scaleHeight(150);
            params.width = store.scaleWidth(600);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) v.nameView.getLayoutParams();
            params2.width = store.scaleWidth(600);
            params2.height = store.scaleHeight(50);
            v.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) v.stockView.getLayoutParams();
            params3.width = store.scaleWidth(600);
            params3.height = store.scaleHeight(40);
            v.stockView.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));

            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) v.priceView.getLayoutParams();
            params4.width = store.scaleWidth(600);
            params4.height = store.scaleHeight(40);
            v.priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) v.navigateIcon.getLayoutParams();
            params5.width = store.scaleWidth(120);
            params5.height = store.scaleHeight(120);

            v.nameView.setText(products.get(position).getName());

            // Queries stock entries whose id field equals this product's id, once per bind.
            RealmResults<StockEntry> transactions = store.realm.where(StockEntry.class).equalTo("id", products.get(position).getId()).findAll();

            int stock = 0, inTotal = 0, outTotal = 0;
            long price = 0;

            if(transactions.size() > 0) {
                for (int i=0; i < transactions.size(); i++) {
                    if (transactions.get(i).getTransactionType() == 0) {
                        inTotal += transactions.get(i).getQuantity();
                    }
                    if (transactions.get(i).getTransactionType() == 1) {
                        outTotal += transactions.get(i).getQuantity();
                    }
                }
            }

            // Stock is clamped at zero when more went out than came in, e.g. in 3 and out 5 shows
            // 0 and a price of 0.
            if (inTotal >= outTotal){
                stock = inTotal - outTotal;
            }

            price = stock*AppDataStore.products.get(position).getPrice();

            v.itemView.setOnClickListener(new ProductNameToastListener(this, position));
            v.stockView.setText("Total Stock : "+stock);
            v.priceView.setText("Total Purchase Price : "+price);
            // The values computed for this row are handed to the click listener, so the detail
            // view can show them without querying again.
            v.itemView.setOnClickListener(new ProductDetailClickListener(this, position, inTotal, outTotal, stock, price));
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty so the RecyclerView shows no rows.
            return products == null ? 0 : products.size();
        }

        /**
         * Looks up the row's child views once per created row so binding does not repeat
         * findViewById.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public MagicTextView nameView, stockView, priceView;
            public ImageView navigateIcon;
            public LinearLayout detailLayout;

            public ProductViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.product_name);
                stockView = itemView.findViewById(R.id.product_stock);
                priceView = itemView.findViewById(R.id.product_stock_price);
                navigateIcon = itemView.findViewById(R.id.navigateProduct);
                detailLayout = itemView.findViewById(R.id.product_detail_layout);
            }
        }

        /**
         * Builds a title-less, cancelable dialog for one product, fills it with the passed totals,
         * and wires delete, edit, transactions and close.
         */
        public final void showProductDetailDialog(int position,Product product, int inTotal, int outTotal,int stock, long price) {
            Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.product_detail_dialog);

            ImageView closeButton = dialog.findViewById(R.id.btn_dialog_close);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
            params.height = store.scaleHeight(60);
            params.width = store.scaleWidth(60);

            // Every text size is given in base-layout width units, so the dialog scales with
            // screen width like the list.
            MagicTextView productName = dialog.findViewById(R.id.txtProductName);
            productName.setText(product.getName());
            LinearLayout.LayoutParams params11 = (LinearLayout.LayoutParams) productName.getLayoutParams();
            params11.height = store.scaleHeight(60);
            params11.width = store.scaleWidth(580);
            productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(45));

            MagicTextView productId = dialog.findViewById(R.id.txtId);
            productId.setText(""+product.getId());
            LinearLayout.LayoutParams params12 = (LinearLayout.LayoutParams) productId.getLayoutParams();
            params12.height = store.scaleHeight(70);
            params12.width = store.scaleWidth(150);
            productId.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView productRate = dialog.findViewById(R.id.txtBuyRate);
            productRate.setText(""+product.getPrice());
            LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) productRate.getLayoutParams();
            params13.height = store.scaleHeight(70);
            params13.width = store.scaleWidth(150);
            productRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView productDescription = dialog.findViewById(R.id.txtDescription);
            productDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtLabel0 = dialog.findViewById(R.id.txtDescriptionLabel);
            txtLabel0.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtLabel1 = dialog.findViewById(R.id.txtTotalInLabel);
            txtLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtLabel2 = dialog.findViewById(R.id.txtTotalOutLabel);
            txtLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtInTotal = dialog.findViewById(R.id.txtTotalIn);
            txtInTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtOutTotal = dialog.findViewById(R.id.txtTotalOut);
            txtOutTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtLabel3 = dialog.findViewById(R.id.txtInHandLabel);
            txtLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtStockPrice = dialog.findViewById(R.id.txtStockPrice);
            txtStockPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtInHand = dialog.findViewById(R.id.txtInHand);
            txtInHand.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            MagicTextView txtPriceLabel1 = dialog.findViewById(R.id.txtStockPriceLabel);
            txtPriceLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            productDescription.setText(product.getDescription());
            // Shows the in, out, stock and price values passed in by the caller rather than
            // computing them here.
            txtInTotal.setText(""+inTotal);
            txtOutTotal.setText(""+outTotal);
            txtInHand.setText(""+stock);
            txtStockPrice.setText(""+price);

            AppCompatButton delete = dialog.findViewById(R.id.btnDelete);
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) delete.getLayoutParams();
            params5.height = store.scaleHeight(100);
            params5.width = store.scaleWidth(150);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            AppCompatButton edit = dialog.findViewById(R.id.btnEdit);
            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) edit.getLayoutParams();
            params6.height = store.scaleHeight(100);
            params6.width = store.scaleWidth(150);
            edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            AppCompatButton transactions = dialog.findViewById(R.id.btnTransactions);
            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) transactions.getLayoutParams();
            params7.height = store.scaleHeight(100);
            params7.width = store.scaleWidth(300);
            transactions.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes the adapter's list as it is at click time; the confirm
                    // dialog opens before this one is dismissed.
                    showDeleteConfirmDialog(products.get(position));

                    dialog.dismiss();
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle arguments = new Bundle();
                    // For editing, POSITION carries the product id rather than a list index, with
                    // the product's name alongside.
                    arguments.putInt("POSITION", products.get(position).getId());
                    arguments.putString("PRODUCT_NAME", products.get(position).getName());

                    Fragment fragment = new AddProductFragment();
                    fragment.setArguments(arguments);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,0,0);
                    transaction.replace(R.id.nav_host_fragment, fragment);
                    transaction.commit();

                    dialog.dismiss();
                }
            });

            transactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle arguments = new Bundle();
                    arguments.putInt("POSITION", products.get(position).getId());
                    // Opens TransactionListFragment for this product id, with FLAG set to true.
                    arguments.putBoolean("FLAG",true);

                    Fragment fragment = new TransactionListFragment();
                    fragment.setArguments(arguments);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,0,0);
                    transaction.replace(R.id.nav_host_fragment, fragment);
                    transaction.commit();

                    dialog.dismiss();
                }
            });

            // Closing only dismisses the dialog; no data changes.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Asks for confirmation before deletion, naming the product in the message; the actual
         * delete is done by DeleteRecordClickListener.
         */
        public final void showDeleteConfirmDialog(Product product) {
            Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.clear_data_dialog);

            MagicTextView message_title = dialog.findViewById(R.id.magicTextView);
            message_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));


            MagicTextView message = dialog.findViewById(R.id.txt_message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
            message.setText("It will also delete related all transactions. \n Are you want to DELETE Product? \n"+ product.getName());

            AppCompatButton delete_no = dialog.findViewById(R.id.btnCancel);
            delete_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            AppCompatButton delete_yes = dialog.findViewById(R.id.btnYes);
            delete_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) delete_no.getLayoutParams();
            params.width = store.scaleWidth(220);
            params.height = store.scaleHeight(100);
            // This right margin is in raw pixels, not passed through scaleWidth like the other
            // sizes.
            params.rightMargin = 50;

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) delete_yes.getLayoutParams();
            params1.width = store.scaleWidth(220);
            params1.height = store.scaleHeight(100);


            // Cancel and confirm each get the dialog so their listeners can dismiss it.
            delete_no.setOnClickListener(new DismissProductDialogClickListener(this,dialog));

            delete_yes.setOnClickListener(new DeleteRecordClickListener(this,product,dialog));
            dialog.show();

        }
    }

    /**
     * Receives Unity banner events for the fallback banner requested when AdMob fails to load.
     */
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // Recording the view first keeps onAdFailedToLoad from requesting another Unity banner
            // while this one is shown.
            unityBannerView = view;
            bannerContainer.addView(view);

            // Applies the same list and empty-view shrink as the AdMob onAdLoaded callback, using
            // the AdMob banner height for both.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) productList.getLayoutParams();
            params.height = BannerLayoutHelper.computeHeight(store, 5, AdSize.BANNER.getHeightInPixels(getContext()), listHeight, store);
            params.bottomMargin = store.scaleHeight(5) + AdSize.BANNER.getHeightInPixels(getContext());

            ViewGroup.MarginLayoutParams paramsNoProduct = (ConstraintLayout.LayoutParams) noProductLayout.getLayoutParams();
            paramsNoProduct.height = BannerLayoutHelper.computeHeight(store, 5, AdSize.BANNER.getHeightInPixels(getContext()), 1270, store);
            paramsNoProduct.bottomMargin = store.scaleHeight(5) + AdSize.BANNER.getHeightInPixels(getContext());
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            // Clearing the reference lets the next AdMob failure request a Unity banner again.
            unityBannerView = null;
        }

        @Override
        public void onUnityBannerClick(String placementId) {}

        @Override
        public void onUnityBannerError(String message) {}

        @Override
        public void onUnityBannerHide(String placementId) {}

        @Override
        public void onUnityBannerShow(String placementId) {}
    }

}
