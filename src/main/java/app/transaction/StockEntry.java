/*
 * A Realm model for one stock movement, held as private fields with one getter and one setter each
 * and no logic of its own.
 */
package app.transaction;

import io.realm.RealmObject;

/**
 * One stock transaction of a product: id is the product's id, transactionType is 0 for stock in
 * and 1 for stock out, date is d/M/yyyy text. Stored under the class name "BeanTransaction".
 */
public class StockEntry extends RealmObject {
    /**
     * Not unique per entry: every transaction of a product has the product's id, which the lists
     * match against the selected product and print as "Batch No".
     */
    private int id;
    /**
     * A copy of the name kept on the transaction; the lists, the dialogs and the report read it
     * from here.
     */
    private String productName;
    private String description;
    private String imagePath;
    /**
     * Readers test for 0: bindRow and showDetail show any other value as out, while the totals
     * count only 0 as in and 1 as out.
     */
    private int transactionType;
    private int quantity;
    /**
     * Kept as text and not parsed here; the lists order entries by their stored position, not by
     * this date.
     */
    private String date;
    private long purchasePrice;
    /**
     * Whole numbers with no unit in this code, printed as they are.
     */
    private long sellingPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(long purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public long getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(long sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
