package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * A page of a {@link CommonFragmentAdapter} made of a title and a fragment.
 */
public class FragmentTab<T extends Fragment> implements FragmentTabInfo {
    private final String title;
    private final T fragment;

    public FragmentTab(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
