// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no Google account can be
// reached here, and the library is served only from Google's own Maven repository. Signing in
// signs in one local account on this device. Own code, only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in screen: it signs in the local account at once and finishes with RESULT_OK. It shows
 * nothing, so its manifest entry can use the theme Theme.NoDisplay.
 */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(GoogleSignIn.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(GoogleSignIn.KEY_SIGNED_IN, true)
                .apply();
        // Unlike Google's sign-in result, this empty intent carries no account.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
