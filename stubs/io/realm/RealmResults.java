// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects a query found, in the order they were stored. The list is a snapshot taken when the
 * query ran, and cannot be changed.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        // No closed-realm check here, unlike Realm.
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
