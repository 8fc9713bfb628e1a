// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * A list of change listeners. None is ever added here, so it stays empty. Only the app's copy of
 * Realm's generated proxy and helpers (app.store) names this; nothing runs through it.
 */
public class ObserverPairList<T> {
    /** Calls the callback for each listener: there is none. */
    public void foreach(Callback callback) {
    }

    /**
     * A change listener with the object it observes.
     */
    public abstract static class ObserverPair {
    }

    /**
     * What foreach calls for each listener.
     */
    public interface Callback {
        void onCalled(ObserverPair pair, Object observer);
    }
}
