// Stand-in for Crashlytics: there is no crash reporting service here, so no crash is collected
// and nothing is sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit handed to {@link io.fabric.sdk.android.Fabric#with}.
 */
public class Crashlytics extends Kit {
}
