// Stand-in for Google Mobile Ads' AdRequest: there is no ad service here to send a request to,
// so it carries nothing.
package com.google.android.gms.ads;

/**
 * A request for an ad, made with {@link Builder}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static final class Builder {

        /** Marks a device as a test device; with no ad service there is nothing to mark. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
