package com.stock.manager.utils;

import android.content.SharedPreferences;
import android.os.StrictMode;

import b.r.b_2;

import app.transaction.core.storage.AppDataStore;

import d.b.a0;
import d.b.w;

public class PreferenceManager extends b_2
{
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static a0 store;

    static {
        // This runs once, when the class loads, before any instance runs onCreate.
        AppDataStore.initialize();
    }

    public static int getLowStock() {
        // If no value has been stored yet, this returns a threshold of 5.
        return preferences.getInt("LowStock", 5);
    }

    public static void setLowStock(int i) {
        // commit writes synchronously and blocks the calling thread until the write is done.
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

        // Everything in this class reads and writes through these statics. They stay null until
        // onCreate runs, so calling getLowStock or setLowStock earlier throws.
        preferences = getSharedPreferences("tabladrum", MODE_PRIVATE);
        editor = preferences.edit();


        //init DB
        w.a(getApplicationContext());

        // Create the Database configuration
        a0.a_2 configuration = new a0.a_2();

        configuration.b();

        // Build Configuration
        store = configuration.a();

        // Set default configuration
        w.b(store);
    }

}
