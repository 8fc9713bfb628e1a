/*
 * Declares no members; implementing it adds no behavior.
 */
package app.store;

public interface RealmProxyMarker {
}
