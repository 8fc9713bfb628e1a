/*
 * Application subclass that, at process start, opens a private SharedPreferences file into static
 * fields and sets Realm's default configuration. The low-stock accessors read and write through
 * those static fields, so they only work after onCreate has run.
 */
package com.stock.manager.utils;

import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import app.transaction.util.AppDataStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class PreferenceManager extends MultiDexApplication
{
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static RealmConfiguration realmConfiguration;

    static {
        AppDataStore.getInstance();
    }

    public static int getLowStock() {
        // Returns 5 when no threshold has been stored yet.
        return preferences.getInt("LowStock", 5);
    }

    public static void setLowStock(int i) {
        // commit writes synchronously, so the value is persisted before this returns.
        editor.putInt("LowStock", i).commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Reset the VM policy to the defaults
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .build()
        );

        preferences = getSharedPreferences("tabladrum", MODE_PRIVATE);
        editor = preferences.edit();


        //init DB
        Realm.init(getApplicationContext());

        // Create the Database configuration
        RealmConfiguration.Builder configuration = new RealmConfiguration.Builder();

        // On a schema change, all stored records are deleted instead of migrated.
        configuration.deleteRealmIfMigrationNeeded();

        // Build Configuration
        realmConfiguration = configuration.build();

        // Set default configuration
        Realm.setDefaultConfiguration(realmConfiguration);
    }

}
