/*
 * Holds shared integer and string constants in nested interfaces. Each string constant is produced
 * once, when its interface is initialised, by passing two byte arrays to StringDecoder.decode. The
 * three states are plain distinct integers with no behaviour attached.
 */
package unnamed;

public interface AdConstants {
    /**
     * The values 0, 1 and 2 are distinct, so a switch over them or a comparison of them can tell
     * the states apart.
     */
    interface States {
        int STATE_IDLE = 0;
        int STATE_READY = 1;
        int STATE_LOADING = 2;
    }
    interface Strings{
        String KEY_STRING = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
    /**
     * Resolved once at class initialisation. Every later read returns the same String without
     * decoding again.
     */
    interface Keys {
        String KEY_1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_2 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_3 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_4 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_5 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_6 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_7 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
