// Stand-in for Facebook Audience Network's AdSettings: there is no ad service here to tell
// about test devices, so nothing is kept or sent.
package com.facebook.ads;

/**
 * Global ad settings.
 */
public final class AdSettings {

    private AdSettings() {
    }

    /** Marks a device as a test device; with no ad service there is nothing to mark. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
