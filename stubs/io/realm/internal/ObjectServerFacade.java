// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * Entry to the sync features. There is no sync here: the one facade has none. Only the app's copy
 * of Realm's generated proxy and helpers (app.store) names this; nothing runs through it.
 */
public class ObjectServerFacade {
    private static final ObjectServerFacade nonSyncFacade = new ObjectServerFacade();

    public static ObjectServerFacade getFacade(boolean needSyncFacade) {
        // Ignores needSyncFacade, unlike Realm with sync.
        return nonSyncFacade;
    }

    /** No sync server, so no certificate: null. */
    public String getSyncServerCertificateAssetName() {
        return null;
    }
}
