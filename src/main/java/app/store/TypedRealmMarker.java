/*
 * Declares no members; the type parameter T appears only in the declaration.
 */
package app.store;

public interface TypedRealmMarker<T> {
}
