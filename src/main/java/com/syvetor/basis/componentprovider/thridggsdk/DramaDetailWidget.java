package com.syvetor.basis.componentprovider.thridggsdk;

import androidx.fragment.app.Fragment;

/**
 * A drama's detail (episode player) page made by the content SDK: its fragment and the controls the host uses.
 */
public interface DramaDetailWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(int index, long position);

    void refresh();

    void backRefresh();

    void scrollToTop();

    boolean canBackPress();

    void destroy();
}
