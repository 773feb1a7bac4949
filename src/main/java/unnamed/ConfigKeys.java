/*
 * Holds fourteen shared string keys, each computed by a StringDecoder.decode call when the
 * interface is first initialized. Code elsewhere refers to a key by its field name, as
 * AdEventDispatcher.reportStat accepts a configKey for its log tag.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    /**
     * Fields of an interface are implicitly public static final, but these values are not
     * compile-time constants, so callers read them at runtime instead of inlining them.
     */
    String configKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
