// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * A native table; there are no tables here, so the static members throw
 * UnsupportedOperationException. Only the app's copy of Realm's generated proxy and helpers
 * (app.store) names this; nothing runs through it.
 */
public abstract class Table {
    public long nativePtr;

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public abstract void setLong(long columnIndex, long rowIndex, long value, boolean isDefault);

    public abstract void setNull(long columnIndex, long rowIndex, boolean isDefault);

    public abstract void setString(long columnIndex, long rowIndex, String value, boolean isDefault);

    public abstract String getName();

    public abstract UncheckedRow getUncheckedRowByPointer(long rowPtr);
}
