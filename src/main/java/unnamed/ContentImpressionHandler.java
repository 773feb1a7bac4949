package unnamed;

/** A row of the Baidu info list: an info item, or a place held for an ad. */
public interface ContentImpressionHandler {
}
