/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** A content widget: a fragment plus the controls the app drives. */
public interface IDPWidget {
    Fragment getFragment();

    void refresh();

    void backRefresh();

    boolean canBackPress();

    void scrollToTop();

    void destroy();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(long position);

    void setCurrentPage(int page);
}
