// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.Table;

/**
 * The tables of a realm, as only the generated proxy names them: there are no tables here, so its
 * members throw UnsupportedOperationException.
 */
public class RealmSchema {
    /** Always null. */
    public ColumnIndices columnIndices;

    public Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException();
    }

    public void checkColumnIndices() {
        throw new UnsupportedOperationException();
    }
}
