/*
 * Builds a routed screen whose pages sit in a ViewPager and whose tab row is a RecyclerView grid
 * with one column per tab. The single list of TabItem objects feeds both the pager adapter and the
 * row adapter, so a list position is both a page index and a row index. Each TabItem holds a
 * mutable selected flag that the row draws from. Row taps and pager swipes both end in
 * setCurrentItem, which resumes or pauses the first CSJVideoFragment found, moves the pager, and
 * flips the selected flags. initView must run before initData, because initData uses the pager and
 * the RecyclerView found there.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTabInfo;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.StatusBarUtils;

@SuppressWarnings("rawtypes")
@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {

    /**
     * Shared by both adapters; the selected flag stored on each item is the only record of which
     * tab is highlighted.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private RecyclerView rlTab;

    /**
     * Clears the list first, so running it again does not add duplicate tabs, then creates the row
     * adapter before any items exist.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        {
            // First tab: a routed fragment with no arguments, paired with its selected and
            // unselected icons.
            LayoutBaseFragment fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .navigation();
            String title = StringDecoder.decode(new byte[]{}, new byte[]{});
            TabItem<LayoutBaseFragment> tabItem = new TabItem<>(title, fragment);
            tabItem.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabItem.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;

            tabs.add(tabItem);
        }

        {
            // Second tab: a routed fragment given a string argument made from the base API URL
            // (debug or release) plus a path, and one boolean argument.
            LayoutBaseFragment fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                    .navigation();
            String title = StringDecoder.decode(new byte[]{}, new byte[]{});
            TabItem<LayoutBaseFragment> tabItem = new TabItem<>(title, fragment);
            tabItem.selectedIconRes = R.drawable.review2_tab_look_wd_select;
            tabItem.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;

            tabs.add(tabItem);
        }

        // The span count equals the tab count, so the two tabs split the row width in half.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // The diff runs against the adapter's empty starting list, so every tab arrives as an
        // insertion; both callbacks compare with equals, which also compares the selected flag.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Pages follow the order of the tabs list, which is what lets a row position double as a
        // page index.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);

        viewPager.setAdapter(commonFragmentAdapter);
        viewPager.setOffscreenPageLimit(tabs.size() - 1);

        // Swipes go through setCurrentItem; its call back into viewPager.setCurrentItem targets
        // the page that is already current, and ViewPager fires no selection event for that, so
        // the calls do not loop.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Row position and page index refer to the same tab, so a tap passes its position on
        // unchanged.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Sets the first tab's selected flag and video state; until this runs, every flag is
        // false.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Notifies only rows whose flag actually changes; for example, moving from 0 to 1 notifies
     * rows 0 and 1 once each, and selecting the current tab notifies nothing. A null payload makes
     * RecyclerView rebind the whole row.
     */
    private void refreshTabUI(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Runs the video step, then the pager, then the row highlight; refreshTabUI needs tabAdapter,
     * so this works only after initData has created it.
     */
    private void setCurrentItem(int index) {
        // Only the first video tab is resumed or paused
        for (int i = 0; i < tabs.size(); i++) {
            // For example, if tab 0 holds a CSJVideoFragment, index 0 calls onVideoResume and
            // index 1 calls onVideoPause; without any such tab, only the pager and row change.
            if (tabs.get(i).getFragment() instanceof CSJVideoFragment) {
                if (index == i) {
                    ((CSJVideoFragment) tabs.get(i).getFragment()).onVideoResume();
                } else {
                    ((CSJVideoFragment) tabs.get(i).getFragment()).onVideoPause();
                }
                break;
            }
        }
        viewPager.setCurrentItem(index);
        refreshTabUI(index);
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initData, which dereferences viewPager and rlTab.
        StatusBarUtils.setDarkStatusBarIcons(getActivity());
        initView(view);
        initData();
    }

    /**
     * Row adapter whose item list begins empty and is filled by the diff in initData.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // The text color is one of two color strings picked by the selected flag;
            // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * One tab: title, two icon resources, the page fragment, and the mutable selected flag; it
     * implements FragmentTabInfo so the list can go straight to CommonFragmentAdapter.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentTabInfo {

        public final String tabTitle;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        private final T fragment;
        /**
         * Written only by refreshTabUI and read when a row is bound.
         */
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        /**
         * Compares all five fields, including the mutable selected flag, so one tab is unequal to
         * itself before and after a selection change; hashCode hashes the same five fields.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes
                    && unselectedIconRes == tabItem.unselectedIconRes
                    && selected == tabItem.selected
                    && Objects.equals(tabTitle, tabItem.tabTitle)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

}
