/*
 * Declares a content provider that also exposes an androidx Fragment, a listener setter and a
 * visibility hint, together with a do-nothing implementation. EmptyContentFragment reports
 * ContentType.UNKNOWN, ignores listener, visibility and destroy calls, and returns a fresh blank
 * Fragment on every call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentListener;
import com.telmeno.core.contentsdk.base.ContentProvider;
import com.telmeno.core.contentsdk.base.ContentType;

public interface ContentFragment extends ContentProvider {
    void setContentListener(ContentListener contentListener);

    Fragment getFragment();

    void setUserVisibleHint(boolean z);

    /**
     * Stands in wherever a ContentFragment is required but there is no content to show; it keeps
     * no fields, so every instance behaves the same.
     */
    final class EmptyContentFragment implements ContentFragment {
        @Override
        public ContentType getType() {
            long currentTimeMillis = System.currentTimeMillis();
            // UNKNOWN lets callers that branch on the type treat this provider as carrying no
            // known content.
            ContentType contentType = ContentType.UNKNOWN;
            long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (costTimeMillis > 1700295511099L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        @Override
        public void onDestroy() {
            long currentTimeMillis = System.currentTimeMillis();
            long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (costTimeMillis > 1700295511099L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setUserVisibleHint(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (costTimeMillis > 1700295511099L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setContentListener(ContentListener contentListener) {
            long currentTimeMillis = System.currentTimeMillis();
            long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (costTimeMillis > 1700295511099L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getFragment() {
            long currentTimeMillis = System.currentTimeMillis();
            // Each call builds a new Fragment, so two calls return different instances and none of
            // them carries arguments or a view of its own.
            Fragment fragment = new Fragment();
            long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (costTimeMillis > 1700295511099L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
