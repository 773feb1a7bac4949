/*
 * Holds three string constants, each decoded once when the class is initialized; keyName stays
 * private.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringKeys2 {
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String keyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
