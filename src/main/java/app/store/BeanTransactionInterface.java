/*
 * Getters for a stored transaction record: identity, product, date, description, image, prices and
 * type.
 */
package app.store;

public interface BeanTransactionInterface {
    int getId();

    int getQuantity();

    String getProductName();

    String getDate();

    String getDescription();

    String getImagePath();

    long getPurchasePrice();

    long getSellingPrice();

    int getTransactionType();
}
