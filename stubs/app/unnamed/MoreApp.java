package unnamed;

/**
 * Stand-in for the ad SDK's promoted app: the ad network can't be had here.
 */
public class MoreApp {
    private final String id;
    private final String icon;
    private final String name;
    private final String packageName;

    public MoreApp(String id, String icon, String name, String packageName) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
