package unnamed;

/**
 * The category picked on the categories screen. GF_MainActivity sets it before it opens
 * ActivityRadio, which asks the server for the stations of this id.
 */
public class SelectedCategory {
    /**
     * Static, so the last pick stays across screens until the process ends.
     */
    public static int id;
    public static String name;
}
