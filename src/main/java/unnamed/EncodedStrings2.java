/*
 * Holds string constants, each produced by one StringDecoder.decode call over two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EncodedStrings2 {

    /**
     * Interface fields are implicitly public static final, so decode runs once, at interface
     * initialization, not on each read.
     */
    String encodedLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This nested interface initializes separately, running all eight decode calls when one entry
     * is first read.
     */
    interface StringTable {
        String entry0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String entry7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
