/*
 * Holds three string constants, decoded once when the interface initialises, used as slot,
 * priority and scene keys.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    static final String slotIdKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    static final String priorityKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    static final String sceneKey = StringDecoder.decode(new byte[] {}, new byte[] {});

}
