// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * A row whose query has not finished; there are none here. Only the app's copy of Realm's generated
 * proxy and helpers (app.store) names this; nothing runs through it.
 */
public abstract class PendingRow {
    /**
     * The object waiting for the row.
     */
    public interface FrontEnd {
    }
}
