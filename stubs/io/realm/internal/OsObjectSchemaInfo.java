// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * The native schema of one model class. There is no native schema here, so its members throw
 * UnsupportedOperationException. Only the app's copy of Realm's generated proxy and helpers
 * (app.store) names this; nothing runs through it.
 */
public class OsObjectSchemaInfo {
    public long nativePtr;

    public static long nativeGetMaxColumnIndex(long nativePtr) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds the schema of one model class.
     */
    public static class Builder {
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            throw new UnsupportedOperationException();
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            throw new UnsupportedOperationException();
        }

        public OsObjectSchemaInfo build() {
            throw new UnsupportedOperationException();
        }
    }
}
