// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * The column info of each model class. There are no tables here, so it throws
 * UnsupportedOperationException. Only the app's copy of Realm's generated proxy and helpers
 * (app.store) names this; nothing runs through it.
 */
public final class ColumnIndices {
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException();
    }
}
