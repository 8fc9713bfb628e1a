// Stand-in for Unity Ads' UnityServices: there is no ad service here to start, so no services
// error is ever reported.
package com.unity3d.services;

/**
 * Holds the type a services error is reported in.
 */
public final class UnityServices {

    private UnityServices() {
    }

    /** Why the services failed to start. Nothing is started here, so none is ever reported. */
    public enum UnityServicesError {
    }
}
