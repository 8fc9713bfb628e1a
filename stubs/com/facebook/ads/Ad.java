// Stand-in for Facebook Audience Network's Ad: there is no ad service here, so no ad is ever
// loaded or shown and nothing is sent.
package com.facebook.ads;

/**
 * An ad the listeners are told about: the banner or the interstitial that answered.
 */
public interface Ad {
}
