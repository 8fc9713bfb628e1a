// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * A native object with change listeners. There are no native objects here, so its members throw
 * UnsupportedOperationException. Only the app's copy of Realm's generated proxy and helpers
 * (app.store) names this; nothing runs through it.
 */
public class OsObject {
    public OsObject(OsSharedRealm sharedRealm, UncheckedRow row) {
        throw new UnsupportedOperationException();
    }

    public static long createRow(Table table) {
        throw new UnsupportedOperationException();
    }

    public void setObserverPairs(ObserverPairList<ObjectObserverPair> pairs) {
        throw new UnsupportedOperationException();
    }

    /**
     * A change listener of one object.
     */
    public abstract static class ObjectObserverPair extends ObserverPairList.ObserverPair {
        /** changes is the change set of the object, or null. */
        public abstract void onChange(RealmModel object, Object changes);
    }
}
