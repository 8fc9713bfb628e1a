// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * Column indices of a model class in its table. There are no tables here, so addColumnDetails
 * throws UnsupportedOperationException. Only the app's copy of Realm's generated proxy and helpers
 * (app.store) names this; nothing runs through it.
 */
public abstract class ColumnInfo {
    /** mapSize is the number of columns; no columns are kept here. */
    protected ColumnInfo(int mapSize) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException();
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
