// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

/**
 * The native results of a query; there are none here (queries run in RealmQuery), so none is ever
 * made, and the iterators throw UnsupportedOperationException. Only the app's copy of Realm's
 * generated proxy and helpers (app.store) names this; nothing runs through it.
 */
public abstract class OsResults {
    public Table table;
    public long nativePtr;

    public static long nativeGetRow(long nativePtr, int index) {
        throw new UnsupportedOperationException();
    }

    public abstract long size();

    /**
     * Iterates over the results, turning each row into an object.
     */
    public abstract static class Iterator<T> implements java.util.Iterator<T> {
        public Iterator(OsResults osResults) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasNext() {
            throw new UnsupportedOperationException();
        }

        @Override
        public T next() {
            throw new UnsupportedOperationException();
        }

        protected abstract T convertRowToObject(UncheckedRow row);
    }

    /**
     * Iterates both ways over the results from a start position.
     */
    public abstract static class ListIterator<T> extends Iterator<T> implements java.util.ListIterator<T> {
        public ListIterator(OsResults osResults, int start) {
            super(osResults);
        }

        @Override
        public boolean hasPrevious() {
            throw new UnsupportedOperationException();
        }

        @Override
        public T previous() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int nextIndex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int previousIndex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(T object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(T object) {
            throw new UnsupportedOperationException();
        }
    }
}
