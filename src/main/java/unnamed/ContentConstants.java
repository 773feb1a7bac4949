package unnamed;

/** Facts the content SDK reports with every content position. */
public final class ContentConstants {
    /** The product id the app is packed with. */
    public static final String PRD_ID = String.valueOf(AppBuildConfig.INSTANCE.getProductId());

    private ContentConstants() {
    }
}
