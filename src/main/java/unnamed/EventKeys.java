/*
 * Holds one event-name constant, computed when the nested interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventKeys {

    interface EventNames {
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
