// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no Google account can be
// reached here, and the library is served only from Google's own Maven repository. Signing in
// signs in one local account on this device. Own code, only the members the app calls.
package com.google.android.gms.auth.api.signin;

/**
 * What a sign-in asks for. The local account needs no options.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    GoogleSignInOptions() {
    }
}
