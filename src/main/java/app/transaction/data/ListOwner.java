package app.transaction.data;

/**
 * The screen that owns a product list; its adapter keeps it to reach back to the screen.
 */
public interface ListOwner {
}
