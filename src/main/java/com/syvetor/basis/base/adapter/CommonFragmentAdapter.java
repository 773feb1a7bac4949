package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A ViewPager adapter over a list of tabs, each giving its page fragment and title.
 * Only the current page is resumed.
 */
public class CommonFragmentAdapter<T extends FragmentTabInfo> extends FragmentPagerAdapter {
    private final List<T> tabs;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
