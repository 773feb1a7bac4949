/*
 * Declares three operations for an entry point: obtaining a XiaomanFragment, preparing with a
 * listener, and starting an activity from a context. It also provides DefaultXiaomanEntry, an
 * implementation whose only effect is returning a new SimpleXiaomanFragment.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface XiaomanEntry {
    /**
     * Implementations must not return null, as the NonNull annotation states.
     */
    @NonNull XiaomanFragment getFragment();

    void prepare(Context context, XiaomanEntranceListener listener);

    void startActivity(Context context);

    /**
     * Apart from creating fragments, this implementation has no side effects: prepare never
     * invokes its listener and startActivity starts nothing.
     */
    class DefaultXiaomanEntry implements XiaomanEntry {
        @NonNull
        @Override
        public XiaomanFragment getFragment() {
            long startTime = System.currentTimeMillis();
            // A fresh instance is created on every call, so separate callers never share fragment
            // state.
            XiaomanFragment.SimpleXiaomanFragment SimpleXiaomanFragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511088l) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return SimpleXiaomanFragment;
        }

        @Override
        public void prepare(Context context, XiaomanEntranceListener xiaomanEntranceListener) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511088l) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void startActivity(Context context) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511088l) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }
}
