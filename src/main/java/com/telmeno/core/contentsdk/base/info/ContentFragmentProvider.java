/*
 * Declares a content provider that builds a Fragment for a page id and accepts a callback for that
 * page, plus a stub implementation that does no real work. The stub reports an unknown content
 * type, returns a new empty Fragment on every call, drops registered callbacks and does nothing on
 * destroy; only its timing code runs.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentProvider;
import com.telmeno.core.contentsdk.base.ContentType;

public interface ContentFragmentProvider extends ContentProvider {

    /**
     * The page id selects what to build; the stub ignores it and returns the same kind of fragment
     * for any id, including null.
     */
    Fragment createFragment(String pageId);
    void registerCallback(String pageId, ContentCallback callback);

    /**
     * Holds no state, so one instance can serve any number of pages and calls.
     */
    final class StubFragmentProvider implements ContentFragmentProvider {

        @Override
        public ContentType getType() {
            long timeStart = System.currentTimeMillis();
            // UNKNOWN lets callers that switch on the type tell this stub from a real provider.
            ContentType type = ContentType.UNKNOWN;
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1700295511080L){
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
            }
            return type;
        }

        @Override
        public Fragment createFragment(String pageId) {
            long timeStart = System.currentTimeMillis();
            // A plain Fragment with no arguments; the base class creates no view, so the page
            // shows no content.
            Fragment fragment = new Fragment();
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1700295511080L){
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
            }
            return fragment;
        }

        @Override
        public void registerCallback(String pageId, ContentCallback callback) {
            long timeStart = System.currentTimeMillis();
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1700295511080L){
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
            }
        }

        @Override
        public void onDestroy() {
            // Nothing to release, since the stub holds no fragments or callbacks.
            long timeStart = System.currentTimeMillis();
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1700295511080L){
                System.out.println(timeCost + StringDecoder.decode(new byte[]{  },new byte[]{  }));
            }
        }
    }

}
