package app.store;

import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.UncheckedRow;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Read-only list view over query results.
 *
 * @param <E> the value contained in this list
 */
public abstract class RealmResultsList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /**
     * All fields are final. The list reads through results on every call and keeps no copy of the
     * rows.
     */
    public final BaseRealm realm;
    public final String className;
    public final OsResults results;
    public final Class<E> clazz;

    public RealmResultsList(BaseRealm realm, OsResults results, Class<E> clazz, String className) {
        this.realm = realm;
        this.results = results;
        this.clazz = clazz;
        this.className = className;
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public boolean add(E object) {
        // Every mutator throws, so this view can never differ from the query it wraps.
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public void add(int location, E object) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public boolean contains(Object object) {
        // Objects whose row is invalid are never contained.
        if (isLoaded()) {
            // Non-proxy objects are still compared with equals. Only proxies holding the
            // invalid-row marker are skipped.
            if (!(object instanceof RealmObjectProxy)
                    || ((RealmObjectProxy) object).getProxyState().row != InvalidRow.INSTANCE) {
                // Linear scan that turns each row into an object before calling equals.
                for (Iterator it = new RealmResultsIterator(); it.hasNext(); ) {
                    if (it.next().equals(object)) {
                        return true;
                    }
                }
            }
        }
        // Also false whenever the results are not loaded.
        return false;
    }

    @Override
    public E get(int location) {
        // The realm is checked before any row is read. Bounds on location are left to the native
        // lookup.
        realm.checkIfValid();
        return realm.get(clazz, className, results.table.getUncheckedRowByPointer(OsResults.nativeGetRow(results.nativePtr, location)));
    }

    @Override
    public Iterator<E> iterator() {
        return new RealmResultsIterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        // Starts before the first element.
        return new RealmResultsListIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return new RealmResultsListIterator(location);
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException when called.
     */
    @Override
    @Deprecated
    public boolean remove(Object object) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException when called.
     */
    @Override
    @Deprecated
    public E remove(int location) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException when called.
     */
    @Override
    @Deprecated
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException when called.
     */
    @Override
    @Deprecated
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * This method is not supported by {@link RealmResultsList}.
     *
     * @throws UnsupportedOperationException when called.
     */
    @Override
    @Deprecated
    public E set(int location, E object) {
        throw new UnsupportedOperationException(
                "This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public int size() {
        if (isLoaded()) {
            long realmResultsSize = results.size();
            // Clamps the native long size to int, so 3000000000 rows report as 2147483647.
            return realmResultsSize > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) realmResultsSize;
        } else {
            // Unloaded results report 0 without querying.
            return 0;
        }
    }

    /**
     * Inner class: it maps rows through the outer realm.get with the same class and name as get,
     * so indexing and iteration yield the same objects.
     */
    public class RealmResultsListIterator extends OsResults.ListIterator<E> {

        public RealmResultsListIterator(int start) {
            super(results, start);
        }

        @Override
        public E convertRowToObject(UncheckedRow row) {
            return realm.get(clazz, className, row);
        }
    }

    public class RealmResultsIterator extends OsResults.Iterator<E> {
        public RealmResultsIterator() {
            super(results);
        }

        @Override
        public E convertRowToObject(UncheckedRow row) {
            return realm.get(clazz, className, row);
        }
    }
}
