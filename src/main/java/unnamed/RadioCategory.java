/*
 * Plain holder for one category: a display name, a numeric id and an image reference. All three
 * have setters; only the name and id have getters.
 */
package unnamed;

/**
 * One station category of the radio API's answer.
 */
public class RadioCategory {
    public String name;
    public int id;
    public String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
