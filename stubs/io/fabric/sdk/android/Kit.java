// Stand-in for Fabric's Kit: there is no crash reporting service here, so a kit does nothing
// and nothing is sent.
package io.fabric.sdk.android;

/**
 * A feature started through {@link Fabric#with}.
 */
public abstract class Kit {
}
