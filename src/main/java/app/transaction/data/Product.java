package app.transaction.data;

import io.realm.RealmObject;

/**
 * A product. Its id is the batch number, unique among products; price is the buy rate of one unit.
 */
public class Product extends RealmObject {
    private int id;
    private String name;
    private String description;
    private String imagePath;
    private long price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
