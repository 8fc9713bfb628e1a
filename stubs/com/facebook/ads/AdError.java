// Stand-in for Facebook Audience Network's AdError: there is no ad service here, so the only
// error ever reported is "no fill".
package com.facebook.ads;

/**
 * Why a load failed; the stand-ins only ever report {@link #NO_FILL}.
 */
public class AdError {

    /** The answer every load gets here: no ad to serve. */
    static final AdError NO_FILL = new AdError();

    /**
     * Unlike Facebook's AdError, this one has no error code or message to read.
     */
    private AdError() {
    }
}
