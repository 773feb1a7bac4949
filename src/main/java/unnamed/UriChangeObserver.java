/*
 * Forwards content change notifications to one replaceable listener; the Handler given to the
 * constructor decides which thread onChange runs on.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

public class UriChangeObserver extends ContentObserver {

    interface ChangeListener {

        void onUriChanged(boolean self, Uri uri);
    }

    /**
     * Null until setListener is called; setting null stops notifications from being forwarded.
     */
    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener) {
        long begin = System.currentTimeMillis();
        this.listener = listener;
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505346L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Calls the base class first, then forwards only when both the listener and the uri are
     * non-null, so notifications without a uri are dropped.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long begin = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505346L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

}
