/*
 * Builds a tabbed screen in which a single row of tabs, held in a RecyclerView grid, and a
 * ViewPager of child fragments keep each other in step. When the view is created, initData fills a
 * shared list of TabItem entries, each pairing a title and two icon resources with a fragment
 * obtained through ARouter. It then hands that same list to both the tab adapter and the pager
 * adapter, so a tab's index is also its page index. Swiping to a page and tapping a tab both end
 * in setCurrentItem, which moves the pager and then updates the selected flags so only the chosen
 * tab shows its selected colour and icon.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.AppConfig;
import unnamed.DeviceRomChecker;
import unnamed.StatusBarUtils;

@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    /**
     * Shared by the tab adapter and CommonFragmentAdapter; insertion order is both tab order and
     * page order, and refreshTabUI changes the selected flag of these items in place.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setDarkStatusBarIcons(getActivity());
        // initView must run first because initData reads both viewPager and rlTab.
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // The list is a field that outlives the view, so clearing it keeps a repeated
        // onViewCreated from appending a second set of tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // Each content page is built the same way: ARouter resolves a decoded route, receives a
        // string extra made of the debug or release base URL plus a decoded suffix, and receives
        // two boolean extras. The result of navigation is then cast to LayoutBaseFragment.
        LayoutBaseFragment tqFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem<LayoutBaseFragment> tab1 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tqFragment);
        tab1.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tab1.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tab1);
        // Same construction as the first tab, but the two boolean extras are passed as true then
        // false instead of false then true.
        LayoutBaseFragment dramaFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaFragment);
        tab2.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        tab2.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tab2);
        // The news tab is only offered when configured and on devices that pass both checks
        if (!TextUtils.isEmpty(AppConfig.BAIDU_NEWS_APP_ID)
                && !DeviceRomChecker.isMatchingRomGroupA(getContext())
                && !DeviceRomChecker.isMatchingRomGroupB(getContext())) {
            // This tab is inserted third, so when it is skipped every later tab moves up one index
            // and the screen has four tabs instead of five.
            TabItem<LayoutBaseFragment> tab3 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            tab3.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tab3.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tab3);
        }

        // Built like the second tab, with the same boolean order but its own decoded route and URL
        // suffix.
        LayoutBaseFragment tqMWFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab4 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tqMWFragment);
        tab4.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        tab4.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tab4);
        LayoutBaseFragment myFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab5 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), myFragment);
        tab5.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tab5.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tab5);

        // The column count equals the number of tabs, so every tab fits in one row: five columns,
        // or four when the news tab is left out.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both diff callbacks use TabItem.equals, which also compares the selected flag, so two
        // entries match only when every field, including selection, is the same.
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

        // Passing the same list keeps page i and tab i bound to the same TabItem.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // With a limit of size minus one, every page stays alive once created; for example, five
        // tabs allow four offscreen pages.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes take the same path as taps, so the tab row follows the pager.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is also the page index, because both adapters read the same
                // list.
                setCurrentItem(position);
            }
        });

        // All selected flags start as false, so this call marks tab 0 and issues its first rebind.
        setCurrentItem(0);
    }

    /**
     * Moves the pager first and then restyles the tabs; this is the single entry point for
     * changing the selection.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Notifies only the rows whose flag actually changes. For example, moving from tab 0 to tab 2
     * rebinds rows 0 and 2 and leaves the rest untouched. A null payload asks RecyclerView for a
     * full rebind of each notified row.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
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
     * Describes a single tab for both adapters. The title, fragment and icons are set during
     * setup, and selected is the only field that changes afterwards.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentTabInfo {
        public final String tabTitle;
        private final T fragment;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || TabItem.class != obj.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) obj;
            // Equality covers the mutable selected flag, so the same item stops equalling an
            // earlier copy once its selection flips.
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // The hash is built from the same fields as equals, selected included, so it changes
            // whenever the selection changes.
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * Binds each TabItem into the tab row layout, showing its title, a colour for the selected
     * state and the matching icon.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text,
                    Color.parseColor(item.selected
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The icon follows the same selected flag, so the icon and the text colour always
            // change together.
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text,
                    Color.parseColor(item.selected
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
