// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import java.util.List;

/**
 * An ordered collection of realm objects, implemented by the app's own results list.
 */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isLoaded();
}
