// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

/**
 * Marker interface of the model classes that a realm stores.
 */
public interface RealmModel {
}
