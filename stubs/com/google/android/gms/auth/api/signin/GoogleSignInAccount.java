// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no Google account can be
// reached here, and the library is served only from Google's own Maven repository. Signing in
// signs in one local account on this device. Own code, only the members the app calls.
package com.google.android.gms.auth.api.signin;

/**
 * The signed-in account. Here there is one, the local account of this device.
 */
public class GoogleSignInAccount {

    GoogleSignInAccount() {
    }
}
