/*
 * Holds one property-name constant, computed when the nested interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PropertyKeys {

    interface PropertyNames {
        String propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
