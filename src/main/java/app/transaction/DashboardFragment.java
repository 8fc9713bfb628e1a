/*
 * Builds the home screen from fixed design sizes scaled by the shared AppDataStore, then tries a
 * Facebook banner whose failure path leads to FallbackBanner and fitAboveBanner. On each resume it
 * rebuilds its adapter's list from the newest stock entries in AppDataStore, at most ten, and
 * switches between that list and the "no transaction" text. Rows are filled and opened through
 * TransactionListFragment's static bindRow and showDetail, so both screens draw a transaction the
 * same way. The view fields are set in onCreateView and read by the later callbacks, so onResume
 * and fitAboveBanner depend on it having run.
 */
package app.transaction;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.utils.MagicTextView;

import java.util.ArrayList;

import app.helper.BannerLayoutHelper;
import app.transaction.util.AppDataStore;

/**
 * The home screen: the most recent transactions, a shortcut to the product list and one to add
 * stock. Back on this screen offers the exit dialog.
 */
public class DashboardFragment extends Fragment implements BackPressHandler {
    /**
     * The shared store turns design units into pixels, and its static lists hold the products and
     * stock entries read here.
     */
    public AppDataStore store = AppDataStore.getInstance();
    public Fragment childFragment;
    public RecyclerView transactionList;
    public MagicTextView addProductButton;
    public LinearLayout productListLayout, bannerContainer;
    public MagicTextView productCountText, noTransactionText;
    public TransactionAdapter adapter;
    public AdView fbAdView;
    /**
     * A click time in milliseconds and a delay of 1000 ms, one second; a start of 0 lies before
     * any current clock reading.
     */
    public long lastClickTime = 0;
    public long clickDelay = 1000;

    /**
     * Gives the banner container to FallbackBanner with fitAboveBanner as the step to run once an
     * AdMob or Unity banner has loaded.
     */
    public static void loadBannerAd(DashboardFragment fragment, Context context) {
        FallbackBanner.load(fragment.getActivity(), fragment.bannerContainer, fragment::fitAboveBanner);
    }


    /**
     * The same room for the banner as HomeAdListener makes: the list ends 5 units above the banner
     * and the add button moves up by as much.
     */
    public final void fitAboveBanner() {
        // Pixel height of a standard banner on this device; the list and the add button both get
        // it plus 5 scaled units as bottom margin, and 820 is the list's design height from
        // onCreateView.
        int bannerHeight = AdSize.BANNER.getHeightInPixels(getContext());
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) transactionList.getLayoutParams();
        params.height = BannerLayoutHelper.computeHeight(store, 5, bannerHeight, 820, store);
        params.bottomMargin = bannerHeight + store.scaleHeight(5);

        ViewGroup.MarginLayoutParams buttonParams = (ConstraintLayout.LayoutParams) addProductButton.getLayoutParams();
        buttonParams.bottomMargin = bannerHeight + store.scaleHeight(5);
    }

    /**
     * Inflates the dashboard, sizes its views in design units (the product card is 680 by 180),
     * wires the two shortcuts and the list, and starts the banner load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_layout, container, false);

        productListLayout = view.findViewById(R.id.productListLayout);
        MagicTextView productsTitle = view.findViewById(R.id.txtProductsTitle);
        productCountText = view.findViewById(R.id.txtProductCount);
        MagicTextView recentTitle = view.findViewById(R.id.txtRecentTitle);
        noTransactionText = view.findViewById(R.id.noTransactionText);
        transactionList = view.findViewById(R.id.transactionList);
        addProductButton = view.findViewById(R.id.addProductButton);

        productListLayout.setOnClickListener(new FadeTransitionClickListener(this));
        addProductButton.setOnClickListener(new BackStackFragmentClickListener(this));

        LinearLayout.LayoutParams productParams = (LinearLayout.LayoutParams) productListLayout.getLayoutParams();
        productParams.width = store.scaleWidth(680);
        productParams.height = store.scaleHeight(180);
        productsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(45));
        productCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        LinearLayout.LayoutParams recentParams = (LinearLayout.LayoutParams) recentTitle.getLayoutParams();
        recentParams.height = store.scaleHeight(80);
        recentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        noTransactionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        addProductButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        // A banner, when one loads, takes its height off these sizes.
        ViewGroup.MarginLayoutParams listParams = (ConstraintLayout.LayoutParams) transactionList.getLayoutParams();
        listParams.height = store.scaleHeight(820);
        listParams.width = store.scaleWidth(720);

        // The adapter starts with its own empty list and onResume fills it, so no rows show before
        // the first resume.
        adapter = new TransactionAdapter(new ArrayList<StockEntry>());
        transactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        transactionList.setItemAnimator(new DefaultItemAnimator());
        transactionList.setAdapter(adapter);

        // The Facebook banner is tried first; HomeAdListener hands a failure on to AdMob.
        Context context = getContext();
        bannerContainer = view.findViewById(R.id.banner_fb);
        fbAdView = new AdView(context, context.getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbAdView);
        fbAdView.setAdListener(new HomeAdListener(this, context));
        fbAdView.loadAd();

        return view;
    }

    /**
     * Shows the newest transactions. It runs after NavigationMainActivity.onResume has opened the
     * realm and read the lists, and sets the title after the activity has set its own.
     */
    @Override
    public void onResume() {
        super.onResume();
        NavigationMainActivity.toolbar.setTitle(getString(R.string.dashboard));
        // Counts every product in the shared list, so 12 products read "12 products".
        productCountText.setText(AppDataStore.products.size() + " products");

        // The stock entries are stored oldest first; the newest ones are shown first.
        adapter.transactions.clear();
        // Walks back from the last entry and stops at ten rows: with 25 entries it takes indices
        // 24 down to 15, with 3 it takes 2, 1 and 0, and with none the loop does not run.
        for (int i = AppDataStore.stockEntries.size() - 1; i >= 0 && adapter.transactions.size() < 10; i--) {
            adapter.transactions.add(AppDataStore.stockEntries.get(i));
        }
        adapter.notifyDataSetChanged();

        // An empty list hides the RecyclerView and shows the text instead, so the two never show
        // together.
        if (adapter.transactions.size() == 0) {
            noTransactionText.setVisibility(View.VISIBLE);
            transactionList.setVisibility(View.GONE);
        } else {
            noTransactionText.setVisibility(View.GONE);
            transactionList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back on the dashboard asks NavigationMainActivity for its exit dialog.
        return true;
    }


    /**
     * One row per recent transaction; a tap shows the transaction's details.
     */
    public class TransactionAdapter extends RecyclerView.Adapter {
        /**
         * The outer fragment, kept as a field so row listeners given this adapter can reach it.
         */
        public DashboardFragment fragment = DashboardFragment.this;
        public ArrayList<StockEntry> transactions;

        public TransactionAdapter(ArrayList<StockEntry> transactions) {
            this.transactions = transactions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Uses the full transaction list's row filling, so a row looks the same on both
            // screens.
            TransactionListFragment.bindRow(holder.itemView, transactions.get(position), store);
            // Rows are re-bound as they scroll, so the position given to each listener always
            // matches the entry just bound.
            holder.itemView.setOnClickListener(new ThrottledSelectClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return transactions == null ? 0 : transactions.size();
        }

        public final void showTransactionDetail(StockEntry entry) {
            // Type 0 is titled "Stock In"; any other type, 1 included, is titled "Stock Out".
            TransactionListFragment.showDetail(getContext(), entry, entry.getTransactionType() == 0 ? "Stock In" : "Stock Out", store);
        }
    }
}
