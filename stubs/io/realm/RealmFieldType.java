// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

/**
 * Column types named by the generated proxy's schema.
 */
public enum RealmFieldType {
    INTEGER,
    STRING
}
