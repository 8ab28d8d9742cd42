package unnamed;

/**
 * One station, from the radio API's answer or from the favor table.
 */
public class RadioItem {
    public String name;
    public String category;
    public String image;
    public String url;
    public int id;
    public int categoryId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    /**
     * The server and the database both hand the id over as text.
     */
    public void setId(String id) {
        // parseInt throws NumberFormatException on null, empty, non-numeric or out-of-int-range
        // text: "12" gives 12, " 12" throws.
        this.id = Integer.parseInt(id);
    }

    public int getCategoryId() {
        return categoryId;
    }
}
