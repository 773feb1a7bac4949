/*
 * Holds a setting text and an id made by parsing a decoded string and adding 100000.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants2 {

    public interface Settings2 {

        String settingText = StringDecoder.decode(new byte[]{}, new byte[]{});

        int settingId = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }
}
