/*
 * Base for countdown listeners that update a TextView held only through a weak reference, so the
 * view can still be garbage collected while a countdown runs.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * 持有TextView的WeakReference
 */
public abstract class CountdownTextHolder implements CountdownListener {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView countDownTv) {
        // A null view leaves the reference field null instead of wrapping null.
        if (countDownTv != null) {
            mCountdownTvRef = new WeakReference<>(countDownTv);
        }
    }

    protected TextView getTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Yields null when no view was given or the view was already collected, so subclasses must
        // check before use.
        TextView countdownTv = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long systemTime = System.currentTimeMillis() - currentTimeMillis;
        if (systemTime > 1700295505229L) {
            System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownTv;
    }

}
