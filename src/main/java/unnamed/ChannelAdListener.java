/*
 * Extends AdLoaderPool with a fixed channel name and times each overridden call. Adding, removing,
 * resizing and size queries are passed to the superclass unchanged. Only getChannelName answers
 * from this class's own state. Each method reads the clock before and after its work, and prints
 * the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class ChannelAdListener extends AdLoaderPool {
    /**
     * Set once in the constructor and returned as-is by getChannelName; it is null if the caller
     * passed null.
     */
    private final String channelName;

    public ChannelAdListener(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long beginTs = System.currentTimeMillis();

        String temp = channelName;

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505205L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    @Override
    public void removeLoader(AdLoader adLoader, boolean startCheck) {
        long beginTs = System.currentTimeMillis();

        // The startCheck flag is passed through untouched; the pool decides what it triggers.
        super.removeLoader(adLoader, startCheck);

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505205L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryAddLoader(AdLoader adLoader) {
        long beginTs = System.currentTimeMillis();

        // The pool's accept or reject answer is returned unchanged once the timing check is done.
        boolean temp = super.tryAddLoader(adLoader);

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505205L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    @Override
    public void setMaxSize(int maxSize) {
        long beginTs = System.currentTimeMillis();

        super.setMaxSize(maxSize);

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505205L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSize() {
        long beginTs = System.currentTimeMillis();

        int temp = super.getSize();

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505205L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }
}
