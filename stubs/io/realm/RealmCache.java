// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The open instances of each thread, one per realm file.
 */
public final class RealmCache {
    private static final ThreadLocal<Map<String, Realm>> instances = ThreadLocal.withInitial(HashMap::new);

    /**
     * This thread's open instance of the configuration's file, or a new one, with one more
     * reference.
     */
    static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> threadInstances = instances.get();
        Realm realm = threadInstances.get(configuration.path);
        if (realm == null || realm.isClosed()) {
            realm = new Realm(configuration);
            threadInstances.put(configuration.path, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    static void remove(BaseRealm realm) {
        instances.get().remove(realm.configuration.path, realm);
    }

    /** Only the app's copy of Realm's file helper names this: no asset file is configured here. */
    public static void copyFileIfNeeded(String assetFileName, File realmFile) {
        throw new UnsupportedOperationException();
    }
}
