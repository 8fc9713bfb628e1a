/*
 * Declares onBackPressed, a single callback that returns a boolean to whoever invokes it.
 */
package app.transaction;

public interface BackPressHandler {

    boolean onBackPressed();
}
