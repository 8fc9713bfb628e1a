// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no Google account can be
// reached here, and the library is served only from Google's own Maven repository. Signing in
// signs in one local account on this device. Own code, only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Entry point: the sign-in client, and the account signed in last. The signed-in state is kept in
 * the app's shared preferences, so it lasts until the app's data is cleared.
 */
public final class GoogleSignIn {
    static final String PREFERENCES = "google_sign_in";
    static final String KEY_SIGNED_IN = "signed_in";

    private GoogleSignIn() {
    }

    /**
     * The options are ignored, so every client signs in the same local account.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * The signed-in account, or null until the sign-in activity has returned RESULT_OK.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_SIGNED_IN, false)) {
            return new GoogleSignInAccount();
        }
        return null;
    }
}
