// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * The row of a deleted object: every access fails. Only the app's copy of Realm's generated proxy
 * and helpers (app.store) names this; nothing runs through it.
 */
public enum InvalidRow implements Row {
    INSTANCE;

    @Override
    public long getLong(long columnIndex) {
        throw invalid();
    }

    @Override
    public String getString(long columnIndex) {
        throw invalid();
    }

    @Override
    public void setLong(long columnIndex, long value) {
        throw invalid();
    }

    @Override
    public void setNull(long columnIndex) {
        throw invalid();
    }

    @Override
    public void setString(long columnIndex, String value) {
        throw invalid();
    }

    @Override
    public long getIndex() {
        throw invalid();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public Table getTable() {
        throw invalid();
    }

    private static IllegalStateException invalid() {
        return new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
    }
}
