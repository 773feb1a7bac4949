/*
 * Declares a content ad view that also handles back presses, can be destroyed, hands out an
 * AndroidX Fragment to host and accepts an ExtraFunction. SimpleXiaomanFragment implements all of
 * it with methods that do nothing, except that it returns a fresh empty Fragment.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.ContentAdView;

public interface XiaomanFragment extends ContentAdView {
    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    void setExtraFunction(ExtraFunction function);

    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public boolean backPressed() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511097L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            // Always false: this view never claims the back press.
            return false;
        }

        @Override
        public void destroy() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511097L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long currentTimeMillis = System.currentTimeMillis();
            // A new Fragment is created on every call, so two calls give different instances. A
            // host that adds one and later removes the result of another call leaves the first
            // attached. A plain Fragment creates no view, so hosting it shows nothing.
            Fragment fragment = new Fragment();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511097L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setExtraFunction(ExtraFunction function) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511097L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void setLoading(AdSettings adSettings) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511097L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
