/*
 * Builds a bottom tab bar of three or four tabs, each pairing a title, two icons and a fragment,
 * and links it to a ViewPager. onViewCreated finds the views, then initData fills the tabs list,
 * which feeds both the bar's RecyclerView adapter and the pager's fragment adapter. Tab clicks and
 * page swipes both go through setCurrentItem, which moves the pager and flips each TabItem's
 * selected flag so that only rows whose state changed are redrawn. The news tab is added only when
 * the ROM and channel checks allow it.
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

import unnamed.Constant;
import unnamed.DeviceRomChecker;
import unnamed.StatusBarUtils;

@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {
    /**
     * Tab order here is the page order in the pager and the column order in the bar, so an index
     * means the same tab in both.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private ViewPager viewPager;
    private RecyclerView rlTab;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setDarkStatusBarIcons(getActivity());
        // initView must run first, because initData uses viewPager and rlTab straight away.
        initView(view);
        initData();
    }

    private void initData() {
        // tabs is a field that outlives the view, so clearing it stops a second onViewCreated from
        // adding every tab twice.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Builds the route, adds one string extra (the current environment's host URL joined with
        // a path) and two boolean extras, and casts what navigation() returns to
        // LayoutBaseFragment.
        LayoutBaseFragment fragment1 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.getHostUrl(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem tab1 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment1);
        tab1.selectedIconRes = R.drawable.review4_topic_sel;
        tab1.normalIconRes = R.drawable.review4_topic_nor;
        tabs.add(tab1);

        // ROM 分组 A 或需隐藏资讯的渠道，不显示百度资讯页
        if (!DeviceRomChecker.isMatchingRomGroupA(getContext()) && !isKsdjZiXunHideChannel()) {
            // When this tab is added it sits at index 1 and shifts the later tabs, e.g. the last
            // tab is index 3 with four tabs and index 2 without it.
            TabItem tab14 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            tab14.selectedIconRes = R.drawable.review4_new_sel;
            tab14.normalIconRes = R.drawable.review4_new_nor;
            tabs.add(tab14);
        }

        LayoutBaseFragment fragment2 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.getHostUrl(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem tab2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment2);
        tab2.selectedIconRes = R.drawable.review4_text_sel;
        tab2.normalIconRes = R.drawable.review4_text_nor;
        tabs.add(tab2);

        // Uses the same extras as the first two routes, but with the two boolean values swapped.
        LayoutBaseFragment fragment4 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.getHostUrl(DebugUtils.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem tab6 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment4);
        tab6.selectedIconRes = R.drawable.review4_mine_sel;
        tab6.normalIconRes = R.drawable.review4_mine_nor;
        tabs.add(tab6);

        // The span count equals the tab count, so every tab gets one equal column in a single row:
        // 3 or 4 columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use TabItem.equals, which includes the selected flag, so an item whose
        // selection changed counts as a different item.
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

        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // Keeps every page but the current one alive, e.g. 3 for four tabs, so switching tabs
        // never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through the same path as clicks, so the bar's highlight follows the
                // pager.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Every flag starts false, so this marks tab 0 selected; refreshTabUI is called directly,
        // so this works whether or not the pager reports a page change.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * True only when Constant.channel equals the decoded name and the device matches at least one
     * of ROM groups A, B, D or E.
     */
    private boolean isKsdjZiXunHideChannel() {
        // 指定渠道且命中任一 ROM 分组时隐藏资讯频道
        return Constant.channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                (DeviceRomChecker.isMatchingRomGroupB(getContext()) || DeviceRomChecker.isMatchingRomGroupA(getContext()) || DeviceRomChecker.isMatchingRomGroupE(getContext()) || DeviceRomChecker.isMatchingRomGroupD(getContext()));
    }

    /**
     * A tab click calls this, and the pager's onPageSelected may call it again for the same
     * position; the second call then finds no flag to change.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Walks all tabs and notifies only those whose flag flips, so a move from tab 0 to tab 2
     * rebinds exactly rows 0 and 2.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload asks RecyclerView for a full rebind, so the row is drawn
                    // again from its current selected flag.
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
     * Tab model shared by the bar adapter, through title and icons, and by the pager adapter,
     * through getFragment and title.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentTabInfo {
        public final String tabTitle;
        /**
         * The only field changed after setup, written only by refreshTabUI.
         */
        public boolean selected;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int normalIconRes;
        private final T fragment;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TabItem tabItem = (TabItem) o;
            // Selection state is part of equality, so the same tab compares unequal before and
            // after it is selected.
            return selectedIconRes == tabItem.selectedIconRes &&
                    normalIconRes == tabItem.normalIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(tabTitle, tabItem.tabTitle)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal items get equal hashes.
            return Objects.hash(tabTitle, fragment, selectedIconRes, normalIconRes, selected);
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

    /**
     * Draws one row per tab: the title, a text colour chosen by selected, and the selected or
     * normal icon.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts empty; the rows arrive later through setNewDiffData in initData.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<TabItem<LayoutBaseFragment>>());
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            // Binds the same three views as convertPayloads, so partial and full binds draw a row
            // the same way.
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }
    }
}
