/*
 * Holds a single decoded string constant, computed once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LookupKeys {

    String key = StringDecoder.decode(new byte[] {}, new byte[] {});

}
