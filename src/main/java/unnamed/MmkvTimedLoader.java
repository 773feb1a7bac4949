package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvTimedLoader {
    /**
     * Opens an MMKV instance, printing the time taken if it exceeds the threshold.
     */
    public static MMKV openMmkv(String mmkvId) {
        long imagesStart = System.currentTimeMillis();
        MMKV kv = com.telmeno.core.base.utils.KeyValueStore.open(mmkvId);
        long cost = System.currentTimeMillis() - imagesStart;
        if (cost > 1700295505290L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return kv;
    }
}
