// Stand-in for Fabric: there is no crash reporting service here, so the kits are only kept and
// nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the app's kits once: the first {@link #with} keeps its kits, later calls return the
 * same instance.
 */
public final class Fabric {

    private static Fabric singleton;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits.clone();
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }
}
