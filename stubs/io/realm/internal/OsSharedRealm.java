// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * The native side of a realm; there is none here, so none is ever made. Only the app's copy of
 * Realm's generated proxy and helpers (app.store) names this; nothing runs through it.
 */
public abstract class OsSharedRealm {
    public abstract boolean isClosed();
}
