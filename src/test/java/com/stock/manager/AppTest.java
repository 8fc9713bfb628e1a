package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.product.manager.R;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.transaction.StockEntry;
import app.transaction.data.Product;
import app.transaction.util.AppDataStore;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Base of the app's tests: starts the app from its launcher screen the way a user does, and
 * drives it by taps. Data a test needs beforehand is stored through Realm, as the app stores it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The splash, after its ad timeout, tapped on its icon: the navigation screen. */
    public static NavigationMainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock so the splash's delayed work has run before the icon is
        // tapped.
        idle(Duration.ofSeconds(9));
        main.findViewById(R.id.iconView).performClick();
        return (NavigationMainActivity) follow(main);
    }

    /** Starts, as the system would, the activity the given one started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // Only an activity class on the test classpath can be built, and an unknown one fails
            // the test. This throws if nothing was started.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            // Lets the work the new screen posted run before it is used.
            idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * As follow, with the lifecycle calls the system makes around it: from pauses before the new
     * activity is created, and stops (and is destroyed, if it finished) once that one shows. The
     * screens open and close the shared realm in these calls.
     */
    public static Activity leave(Activity from) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(from);
        Activity started = follow(from);
        system.callActivityOnStop(from);
        // A finished activity is destroyed; one kept in the back stack only stops.
        if (from.isFinishing()) {
            system.callActivityOnDestroy(from);
        }
        return started;
    }

    /** Taps a drawer item and returns the screen it shows. */
    public static Fragment pick(NavigationMainActivity nav, int itemId) {
        NavigationView drawer = nav.findViewById(R.id.nav_view);
        // Acts as a tap on the drawer item, with no flags.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return shown(nav);
    }

    /** Settings, reached from the drawer. */
    public static Settings openSettings() {
        NavigationMainActivity nav = startApp();
        pick(nav, R.id.nav_settings);
        // Settings is a separate activity, so the drawer pick starts it and nav has to be left.
        return (Settings) leave(nav);
    }

    public static View settingsRow(Settings settings, int position) {
        return row((RecyclerView) settings.findViewById(R.id.setting_list_view), position);
    }

    /** Opens Settings from the drawer and taps its row at this position; returns the screen it starts. */
    public static Activity openFromSettings(int position) {
        Settings settings = openSettings();
        tap(settingsRow(settings, position));
        return follow(settings);
    }

    /** A file of this many bytes in <external storage>/<app_name>/<folder>/, as the app would write it. */
    public static File appFile(String folder, String name, int bytes) throws IOException {
        // Must match the folder the app writes to: external storage, then the app's name, then the
        // folder.
        File dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // All zero bytes; only the size matters.
            out.write(new byte[bytes]);
        }
        return file;
    }

    public static Fragment shown(NavigationMainActivity nav) {
        // Runs any just-committed fragment transaction so the new screen is found.
        nav.getSupportFragmentManager().executePendingTransactions();
        return nav.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The permission the activity asked for last, and its request code. */
    public static void assertRequested(Activity activity, String permission, int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first permission of the request is checked.
        assertEquals(permission, request.requestedPermissions[0]);
        assertEquals(requestCode, request.requestCode);
    }

    /** A user's pause before a tap the app would otherwise ignore, as it ignores a second tap within a second. */
    public static void pauseBeforeTappingAgain() {
        try {
            // 1100 ms is just past the one-second window, with a margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The view of the list's row at this position, as laid out on the screen. */
    public static View row(RecyclerView list, int position) {
        // Settles pending adapter changes and layout first. A row that is not laid out has no
        // holder, and the error then gives the row count.
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    public static String rowText(RecyclerView list, int position, int textId) {
        return ((TextView) row(list, position).findViewById(textId)).getText().toString();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** From now on, as on a device without a store app: only the store's web page opens. */
    public static void onlyBrowserOpensLinks() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting an intent that no activity answers now fails as on a device, instead of only
        // being recorded.
        shadowOf(app).checkActivities(true);
        // The store's page as a web address, which a browser answers.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        installApp(page, "browser", "Browser");
    }

    /** From now on, an app's activity answers this intent, as when that app is on the device. */
    public static void installApp(Intent intent, String packageName, String activityName) {
        ResolveInfo activity = new ResolveInfo();
        activity.activityInfo = new ActivityInfo();
        activity.activityInfo.packageName = packageName;
        activity.activityInfo.name = activityName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, activity);
    }

    public static Product product(int id, String name, long price) {
        Product product = new Product();
        product.setId(id);
        product.setName(name);
        // Derived from the name: Pen gives "Pen description".
        product.setDescription(name + " description");
        product.setPrice(price);
        return product;
    }

    public static StockEntry entry(Product product, int type, int quantity, String date) {
        StockEntry entry = new StockEntry();
        // Entries link to their product by its id, and the purchase price is the product's price.
        entry.setId(product.getId());
        entry.setProductName(product.getName());
        entry.setTransactionType(type);
        entry.setQuantity(quantity);
        entry.setDate(date);
        entry.setPurchasePrice(product.getPrice());
        return entry;
    }

    /** Stores products and stock entries as the app stores them. */
    public static void store(RealmModel... objects) {
        Realm realm = Realm.getDefaultInstance();
        // One transaction for all objects, committed together.
        realm.beginTransaction();
        for (RealmModel object : objects) {
            realm.copyToRealm(object);
        }
        realm.commitTransaction();
        realm.close();
    }

    /** The app keeps its open realm and lists in statics; each test starts from none. */
    @After
    public void closeStore() {
        AppDataStore store = AppDataStore.getInstance();
        // Realm counts opens per thread and each needs its own close, so this closes until none is
        // left.
        while (store.realm != null && !store.realm.isClosed()) {
            store.realm.close();
        }
        store.realm = null;
        // These lists are static and would otherwise carry one test's data into the next.
        AppDataStore.products.clear();
        AppDataStore.stockEntries.clear();
    }
}
