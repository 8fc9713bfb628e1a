// Stand-in for Facebook Audience Network's AdSize: there is no ad service here, so the size is
// only a name the banner is created with.
package com.facebook.ads;

/**
 * The size a banner is requested in.
 */
public final class AdSize {

    /** A full-width banner 50dp tall. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
