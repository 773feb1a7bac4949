/*
 * Holds one shared decoded text constant, nested under a Labels interface.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants {
    public interface Labels {
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
