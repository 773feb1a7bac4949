package unnamed;

import com.syvetor.basis.utils.AppContextHolder;

/**
 * Facts of the install fixed once the app runs.
 */
public final class Constant {
    /** The install's distribution channel. */
    public static final String channel = ChannelManager.getChannel(AppContextHolder.getContext());

    private Constant() {
    }
}
