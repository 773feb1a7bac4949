/*
 * Holds eight string constants, each built once when the interface is first initialized by passing
 * a pair of byte arrays to StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Code that refers to these constants reads them as they were decoded at initialization, with no
 * decoding at each use.
 */
public interface AdStringKeys {
    String FIRST_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String SECOND_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String THIRD_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String FOURTH_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String FIFTH_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String SIXTH_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String SEVENTH_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String EIGHTH_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
