// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no Google account can be
// reached here, and the library is served only from Google's own Maven repository. Signing in
// signs in one local account on this device. Own code, only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the sign-in of an activity.
 */
public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * The intent to start for a result: the sign-in activity returns RESULT_OK once the account is
     * signed in.
     */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }
}
