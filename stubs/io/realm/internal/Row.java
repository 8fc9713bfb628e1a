// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * A row of a table. Only the app's copy of Realm's generated proxy and helpers (app.store) names
 * this; nothing runs through it.
 */
public interface Row {
    long getLong(long columnIndex);

    String getString(long columnIndex);

    void setLong(long columnIndex, long value);

    void setNull(long columnIndex);

    void setString(long columnIndex, String value);

    long getIndex();

    boolean isValid();

    Table getTable();
}
