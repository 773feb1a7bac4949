/*
 * Groups a few Strings, each produced by one StringDecoder.decode call when the interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Fields of an interface are implicitly public static final, so each value is decoded once and
 * shared by every reader.
 */
public interface EncodedStrings {

    String encodedString1 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedString2 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedString3 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedString4 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedString5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString7 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedString8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
