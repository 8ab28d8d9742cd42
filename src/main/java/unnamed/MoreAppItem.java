package unnamed;

/**
 * One promoted app as a grid cell shows it: its name, its icon and the link that a tap opens.
 */
public class MoreAppItem {
    public String name;
    public String icon;
    /**
     * Opened as given with ACTION_VIEW, so it must be a complete URI with its scheme.
     */
    public String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
