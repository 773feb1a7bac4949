/*
 * Groups string constants in nested interfaces; each value is decoded once, when its interface is
 * initialized, and is implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {
    interface ActionConstants {
        String ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface ExtraConstants {
            String EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface PathConstants {
        String BASE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface PathKeys {
            String ROOT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
