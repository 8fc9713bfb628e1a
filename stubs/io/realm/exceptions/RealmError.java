// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.exceptions;

/**
 * An unrecoverable failure of the storage: here, a realm file that cannot be read or written.
 */
public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
