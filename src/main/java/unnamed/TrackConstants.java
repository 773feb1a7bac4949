package unnamed;

/** Values of the tracking properties that are the same for every event of a kind. */
public final class TrackConstants {
    /** The goods kind of a member-goods event. */
    public static final String goodsPropertyValue = "member_goods";

    private TrackConstants() {
    }
}
