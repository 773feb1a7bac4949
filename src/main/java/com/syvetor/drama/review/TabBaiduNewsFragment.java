/*
 * Shows a tab strip above a swipeable pager whose tabs come from a channel list fetched
 * asynchronously. onViewCreated binds the views, may size a status-bar spacer, and asks the
 * content provider for channels. The provider's callback runs onTabsLoaded, which passes the list
 * to buildTabs. buildTabs turns each usable entry into a TabInfo with its own item fragment,
 * installs a new TabPagerAdapter over the shared SHOW_TABS list and links the TabLayout to the
 * pager. The views are bound before the request is sent, because buildTabs uses them directly.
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
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.ChannelRequest;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import unnamed.AccountHolder;
import unnamed.StatusBarUtils;

public class TabBaiduNewsFragment extends LayoutBaseFragment {
    /**
     * Filled by buildTabs and handed to the adapter by reference, so its contents are the pages
     * the pager shows.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * A null list leaves the current tabs and adapter untouched. Otherwise SHOW_TABS is cleared
     * first, so a repeated load replaces the tabs instead of appending to them.
     */
    private Unit buildTabs(List list) {
        if (list != null) {
            SHOW_TABS.clear();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // Each entry holds a title and a channel joined by a separator
                if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The title is split[0] and the channel is split[1]. Entries without the
                    // separator get no tab.
                    String[] split = str.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    TabInfo tabInfo = new TabInfo(split[0], split[1]);
                    // The whole entry, not only the split channel, goes to the item fragment as
                    // its channel. The fragment is created once here and reused as the page.
                    tabInfo.fragment = TabBaiduNewsItemFragment.newInstance(str, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(tabInfo);
                }
            }
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(tabPagerAdapter);
            // The limit is counted from the raw list, skipped entries included. With 5 entries the
            // limit is 4, so every page stays alive once it is created. ViewPager raises any value
            // below 1 to 1.
            viewPager.setOffscreenPageLimit(list.size() - 1);
            // Runs after setAdapter so that the TabLayout builds one tab per page from
            // getPageTitle.
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    /**
     * The flag defaults to false, so the status-bar spacer keeps its layout height.
     */
    public static TabBaiduNewsFragment newInstance() {
        return newInstance(false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View findViewById = view.findViewById(R.id.v_divider);
        // The spacer takes the system status bar height only when newInstance(true) set the flag,
        // which keeps the content below the bar.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            view.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
        }
        findViewById.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        ChannelRequest channelRequest = new ChannelRequest();
        channelRequest.scene = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getUser() is dereferenced directly, so a user must already be held by AccountHolder.
        channelRequest.userId = AccountHolder.getInstance().getUser().getUserId();
        ComponentManager.Companion.getInstance().getContentProvider().loadChannels(getContext(), channelRequest, this::onTabsLoaded);
    }

    public static TabBaiduNewsFragment newInstance(boolean z) {
        TabBaiduNewsFragment tabBaiduNewsFragment = new TabBaiduNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        tabBaiduNewsFragment.setArguments(bundle);
        return tabBaiduNewsFragment;
    }

    /**
     * Returns null to fit the Unit-returning Kotlin callback that loadChannels expects.
     */
    public Unit onTabsLoaded(List list) {
        buildTabs(list);
        return null;
    }

    /**
     * FragmentStatePagerAdapter calls getItem only for a position with no live fragment. Here that
     * call hands back the TabInfo's prebuilt fragment.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabInfo> tabs;

        @Override
        public int getCount() {
            return this.tabs.size();
        }

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> list) {
            // The child fragment manager makes this fragment the owner of the pages.
            super(fragment.getChildFragmentManager());
            this.tabs = list;
        }

        @Override
        @NonNull
        public Fragment getItem(int i) {
            return this.tabs.get(i).fragment;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int i) {
            return this.tabs.get(i).title;
        }

        public List<TabInfo> getTabs() {
            return this.tabs;
        }
    }

    /**
     * One tab: its title for the tab strip, its channel, and the page fragment that buildTabs
     * assigns after construction.
     */
    public static class TabInfo {
        public String channel;
        public Fragment fragment;
        public String title;

        public TabInfo(String str, String str2) {
            this.title = str;
            this.channel = str2;
        }
    }
}
