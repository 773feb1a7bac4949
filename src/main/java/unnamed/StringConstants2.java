/*
 * Groups three string keys, each decoded once by StringDecoder when the nested Keys interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants2 {
    interface Keys {
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
