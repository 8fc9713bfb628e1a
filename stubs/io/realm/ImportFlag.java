// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

/**
 * Options of a copy into a realm, as the generated proxy (app.store) names them. None is used:
 * every copy sets every field.
 */
public enum ImportFlag {
}
