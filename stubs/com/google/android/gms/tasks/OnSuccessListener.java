// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): it is served only from
// Google's own Maven repository, which this build cannot reach, and the app's tasks here come from
// the sign-in and Drive stand-ins. Own code, only the members the app calls.
package com.google.android.gms.tasks;

/**
 * Called on the main thread with the result of a task that succeeded.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
