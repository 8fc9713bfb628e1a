/*
 * Sends the user from NavigationMainActivity's exit dialog to the app's store listing, named by
 * AppDataStore.packageName. The activity given to the constructor starts the view intent, and the
 * dialog is closed once that intent has been started.
 */
package app.stock.transaction;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;

import app.transaction.util.AppDataStore;

/**
 * Rate button of the navigation screen's exit dialog: opens the app's store page, then closes the
 * dialog.
 */
public class RateNavigationClickListener implements View.OnClickListener {
    public final NavigationMainActivity activity;
    public final Dialog dialog;

    public RateNavigationClickListener(NavigationMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The store-app link is tried first. When no app handles it, ActivityNotFoundException
        // leads to the web address of the same listing.
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppDataStore.packageName));
            activity.startActivity(intent);
            // R.transition.anim plays for the screen that opens, and 0 gives no animation to the
            // screen left behind.
            activity.overridePendingTransition(R.transition.anim, 0);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppDataStore.packageName));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.transition.anim, 0);
        }
        dialog.dismiss();
    }
}
