/*
 * Builds a set of news channel tabs that can be swiped between. The constructor fills a fixed list
 * of title and channel pairs. onViewCreated copies that list into the shown list, creates one
 * TabNewsItemFragment per entry, and hands the list to a pager adapter linked to the tab strip.
 * The adapter keeps the same SHOW_TABS list, so its page count, pages and titles follow that
 * list's order. An optional boolean argument, set through newInstance, sizes a status-bar spacer
 * to the real status bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Filled once in the constructor with eleven entries and copied into SHOW_TABS each time the
     * view is built.
     */
    private final List<TabInfo> GREEN_TABS = new ArrayList<>();
    /**
     * The adapter holds this list by reference, so clearing or adding entries here changes what
     * the adapter reports.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabNewsFragment newInstance(boolean topMarginStatusBar) {
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads the flag back with the same decoded key; if the two keys differ, the
        // flag falls back to false.
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TabNewsFragment() {
        // Each TabInfo takes a title and then a channel, and the order of these calls sets the tab
        // order from left to right.
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager =  view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        Bundle arguments = getArguments();
        // If the arguments are missing or the flag is false, the spacer keeps the height from its
        // layout.
        if (arguments != null &&  getArguments().getBoolean( StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            view.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
        }

        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        // Clearing first keeps a recreated view from doubling the tabs, since a second
        // onViewCreated without it would show twenty-two entries.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);

        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabInfo tabInfo = SHOW_TABS.get(i);
            // GREEN_TABS and SHOW_TABS hold the same TabInfo objects, so each view creation
            // replaces the page fragment stored in both lists.
            tabInfo.fragment = TabNewsItemFragment.newInstance(tabInfo.channel, true);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds its tabs from getCount and getPageTitle, so the adapter must
        // be set before this call.
        newTopTab.setupWithViewPager(viewPager);
    }

    /**
     * Built on the child fragment manager, so the page fragments belong to this fragment's
     * lifecycle.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment prepared in onViewCreated instead of creating one, so pages
            // depend on that loop having run.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }
    }

    /**
     * Holds a tab's title, the channel used to load its content, and the page fragment made for
     * it.
     */
    public static class TabInfo {

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }

        public String title;
        public String channel;
        public Fragment fragment;
    }
}
