/*
 * Hosts the app's main screens in a drawer layout: a toolbar toggle opens a NavigationView, and
 * each menu choice goes through selectDrawerItem, which either swaps a fragment into
 * nav_host_fragment and sets the toolbar title, or starts a share chooser, the Play Store page or
 * Settings. onCreate opens the add-product, all-transactions or dashboard screen according to
 * intent flags. The shared AppDataStore's Realm is opened and reloaded in onResume and closed in
 * onPause and onDestroy. Back first closes the drawer, then either shows an exit dialog or returns
 * to the dashboard, as the current fragment decides.
 */
package com.stock.manager;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.transaction.AddProductFragment;
import app.transaction.AddTransactionFragment;
import app.transaction.BackPressHandler;
import app.transaction.DashboardFragment;
import app.transaction.DismissNavigationDialogClickListener;
import app.transaction.ExitDialogClickListener;
import app.transaction.LowStockFragment;
import app.transaction.ProductListFragment;
import app.stock.transaction.RateNavigationClickListener;
import app.transaction.TransactionListFragment;
import app.transaction.util.AppDataStore;

import com.google.android.material.navigation.NavigationView;
import com.product.manager.R;

import io.realm.Realm;

public class NavigationMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static and assigned in onCreate before the first selectDrawerItem call, which sets its
     * title.
     */
    public static Toolbar toolbar;
    /**
     * Reset to null at the start of every selectDrawerItem call, so it stays null after share,
     * rate, settings or an unknown id.
     */
    public Fragment currentFragment;
    public AppDataStore store = AppDataStore.getInstance();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no option items.
        return true;
    }
    @Override
    public void onPause(){
        // Closes the Realm opened in onResume, so each resume gets a fresh instance and each pause
        // releases it.
        if(store.realm!=null) store.realm.close();
        super.onPause();
    }
    @Override
    public void onResume(){
        // The Realm is opened before store.reload is called.
        store.realm = Realm.getDefaultInstance();
        store.reload();
        super.onResume();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(store.realm!=null) store.realm.close();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        selectDrawerItem(menuItem.getItemId());
        // Returning false leaves the tapped item unhighlighted in the NavigationView.
        return false;
    }

    /**
     * Builds one transaction for the chosen item. Fragment items get arguments where needed, such
     * as TRANSACTION TYPE 0 for nav_products_in and 1 for nav_products_out, POSITION 0 with a null
     * PRODUCT_NAME for a new product, and POSITION 0 with FLAG false for all transactions, and are
     * committed as a replace. The drawer is closed at the end for every id, known or not.
     */
    public final void selectDrawerItem(int itemID) {
        currentFragment = null;
        Bundle bundle = new Bundle();
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();

        // Only dashboard transactions are put on the back stack.
        if(itemID == R.id.nav_dashboard)
            fragmentTransaction.addToBackStack(null);

        switch (itemID) {
            case R.id.nav_products: {
                toolbar.setTitle(R.string.products); currentFragment = new ProductListFragment(); break;
            }
            case R.id.nav_products_in: {
                bundle.putInt("TRANSACTION TYPE", 0); toolbar.setTitle("Add Transaction"); currentFragment = new AddTransactionFragment(); currentFragment.setArguments(bundle); break;
            }
            case R.id.nav_products_out: {
                bundle.putInt("TRANSACTION TYPE", 1); toolbar.setTitle("Add Transaction"); currentFragment = new AddTransactionFragment(); currentFragment.setArguments(bundle); break;
            }
            case R.id.nav_add_products: {
                bundle.putInt("POSITION", 0); bundle.putString("PRODUCT_NAME",null); toolbar.setTitle(R.string.add_products); currentFragment = new AddProductFragment(); currentFragment.setArguments(bundle); break;
            }
            case R.id.nav_dashboard: {
                toolbar.setTitle(R.string.dashboard); currentFragment = new DashboardFragment(); fragmentTransaction.addToBackStack(null); break;
            }
            case R.id.nav_all_transaction: {
                toolbar.setTitle(R.string.all_transaction); bundle.putInt("POSITION", 0); bundle.putBoolean("FLAG", false); currentFragment = new TransactionListFragment(); currentFragment.setArguments(bundle); break;
            }
            case R.id.nav_low_stock: {
                toolbar.setTitle(R.string.low_stock);  currentFragment = new LowStockFragment(); break;
            }
            // Sends a plain-text store link built from the package name that MainActivity
            // recorded; the chooser lets the user pick the receiving app.
            case R.id.nav_share: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id="+AppDataStore.packageName);
                shareIntent.setType("text/plain");
                overridePendingTransition(R.transition.anim, 0);
                startActivity(Intent.createChooser(shareIntent, "Share link to..."));
                overridePendingTransition(R.transition.anim, 0);
            }
            break;
            // The market: scheme opens the Play Store app; when no activity handles it,
            // ActivityNotFoundException leads to the store's web page instead.
            case R.id.nav_rate_us: {
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppDataStore.packageName));
                    startActivity(intent);
                    overridePendingTransition(R.transition.anim, 0);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppDataStore.packageName));
                    startActivity(intent);
                    overridePendingTransition(R.transition.anim, 0);
                }
            }
            break;
            // Settings is started and this activity finished, so it is not kept beneath Settings.
            case R.id.nav_settings:
                Intent intent = new Intent(this, Settings.class);
                startActivity(intent);
                overridePendingTransition(R.transition.anim, 0);
                finish();
                break;
        }
        // Only fragment items reach the commit; every other item leaves currentFragment null.
        if(currentFragment!=null) {
            fragmentTransaction.replace(R.id.nav_host_fragment, currentFragment);
            fragmentTransaction.commit();
            overridePendingTransition(R.transition.anim, 0);
        }
        // Close the navigation drawer
        DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
        drawer1.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed(){
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first; only a closed drawer passes it to the
        // fragment.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else {
            if (currentFragment != null) {
                // This only logs a value; when currentFragment is a BackPressHandler, evaluating
                // it also calls that handler's onBackPressed.
                Log.e("BACK CONDITION",((((currentFragment instanceof BackPressHandler)?!((BackPressHandler)currentFragment).onBackPressed():true) && currentFragment.getId()==R.id.nav_products) || currentFragment.getId()==R.id.nav_products_in
                        || currentFragment.getId()==R.id.nav_add_products || currentFragment.getId()==R.id.nav_all_transaction || currentFragment.getId()==R.id.nav_low_stock)+"");
            }
            Fragment frg = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // The exit dialog appears only when the fragment in the container is a
            // BackPressHandler whose onBackPressed returns true; any other fragment is replaced by
            // a new DashboardFragment.
            if((frg instanceof BackPressHandler) && ((BackPressHandler) frg).onBackPressed()){
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.dialog);
                // Same layout and scaling as MainActivity's exit dialog, but the buttons use the
                // navigation listeners bound to this activity.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

                TextView txtTitle = (TextView) dialog.findViewById(R.id.title_txt);
                TextView txtMessage = (TextView) dialog.findViewById(R.id.msg_txt);
                TextView txtRate = (TextView) dialog.findViewById(R.id.rate_btn);
                TextView txtNo = (TextView) dialog.findViewById(R.id.no_btn);
                TextView txtYes = (TextView) dialog.findViewById(R.id.yes_btn);

                ConstraintLayout.LayoutParams lp;
                lp = (ConstraintLayout.LayoutParams) txtTitle.getLayoutParams();
                lp.height = store.scaleHeight(70);
                lp.topMargin = store.scaleHeight(10);

                lp = (ConstraintLayout.LayoutParams) txtMessage.getLayoutParams();
                lp.height = store.scaleHeight(500);
                lp.topMargin = store.scaleHeight(10);

                final int BTN_HEIGHT = store.scaleHeight(100);
                final int BTN_WIDTH = store.scaleWidth(180);

                lp = (ConstraintLayout.LayoutParams) txtRate.getLayoutParams();
                lp.width = BTN_WIDTH;
                lp.height = BTN_HEIGHT;
                lp.topMargin = store.scaleHeight(10);
                lp.leftMargin = store.scaleWidth(70);

                lp = (ConstraintLayout.LayoutParams) txtNo.getLayoutParams();
                lp.width = BTN_WIDTH;
                lp.height = BTN_HEIGHT;

                lp = (ConstraintLayout.LayoutParams) txtYes.getLayoutParams();
                lp.width = BTN_WIDTH;
                lp.height = BTN_HEIGHT;
                lp.rightMargin = store.scaleWidth(70);

                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(55));
                txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(50));
                txtRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
                txtNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
                txtYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));

                txtRate.setOnClickListener(new RateNavigationClickListener(this, dialog));
                txtNo.setOnClickListener(new DismissNavigationDialogClickListener(this, dialog));
                txtYes.setOnClickListener(new ExitDialogClickListener(this, dialog));
                overridePendingTransition(R.transition.anim, 0);
                dialog.show();
                overridePendingTransition(R.transition.anim, 0);
            }else{
                FragmentManager frgManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
                Fragment dashboardFragment = new DashboardFragment();
                // With no fragment in the container nothing is replaced, so back does nothing.
                if (frg != null) {
                    fragmentTransaction.replace(R.id.nav_host_fragment, dashboardFragment);
                    fragmentTransaction.commit();
                    overridePendingTransition(R.transition.anim, 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_main);

        // 1. Get a reference to DrawerLayout
        DrawerLayout drawer_layout = this.findViewById(R.id.drawer_layout);
        //2. Get a reference to Toolbar
        toolbar = findViewById(R.id.toolbar);
        //3. Get a reference to NavigationView
        NavigationView navigationView = this.findViewById(R.id.nav_view);
        //4. make Toolbar act as ActionBar
        setSupportActionBar(toolbar);
        // Every start item chosen below sets its own title, replacing this one.
        toolbar.setTitle("Dashboard");
        // 5. Create ActionBarDrawerToggle
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        // 6. Setup Hamburger icon to work with DrawerLayout
        drawer_layout.setDrawerListener(drawerToggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        // 7. Setup navigationItemSelectedListener
        navigationView.setNavigationItemSelectedListener (this);
        Intent intent = getIntent();
        // Both flags default to false when the extra is missing; ADD_PRODUCT_FLAG is checked
        // first, so with both true the add-product screen opens, and with neither the dashboard
        // does.
        boolean addProductFlag = intent.getBooleanExtra("ADD_PRODUCT_FLAG", false);
        boolean addTransactionFlag = intent.getBooleanExtra("TRANSACTION_FLAG", false);
        if(addProductFlag){
            selectDrawerItem(R.id.nav_add_products);
        }else if(addTransactionFlag) {
            selectDrawerItem(R.id.nav_all_transaction);
        }else {
            selectDrawerItem(R.id.nav_dashboard);
        }
    }
}
