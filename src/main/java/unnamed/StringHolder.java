/*
 * Holds one String, fixed at construction, for use where a ContentImpressionHandler is expected;
 * getValue returns exactly what was given, null included.
 */
package unnamed;

public class StringHolder implements ContentImpressionHandler {
    private final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {long startTime = System.currentTimeMillis();

        String result = value;long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504846l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
