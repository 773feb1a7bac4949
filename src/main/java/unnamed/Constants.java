package unnamed;

/**
 * The app's own fixed names.
 */
public final class Constants {
    /** Folder of the app's files in shared storage. */
    public static final String ROOT_DIR_NAME = "drama";

    private Constants() {
    }
}
