// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Set;

/**
 * Builds a native object from column values. There are no native objects here, so its members
 * throw UnsupportedOperationException. Only the app's copy of Realm's generated proxy and helpers
 * (app.store) names this; nothing runs through it.
 */
public class OsObjectBuilder {
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        throw new UnsupportedOperationException();
    }

    public void addInteger(long columnIndex, Integer value) {
        throw new UnsupportedOperationException();
    }

    public void addInteger(long columnIndex, Long value) {
        throw new UnsupportedOperationException();
    }

    public void addString(long columnIndex, String value) {
        throw new UnsupportedOperationException();
    }

    public UncheckedRow createNewObject() {
        throw new UnsupportedOperationException();
    }
}
