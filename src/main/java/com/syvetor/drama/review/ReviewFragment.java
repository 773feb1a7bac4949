/*
 * Builds a routed screen with a ViewPager and a hand-built bottom bar of three entries, each a
 * container holding an icon and a label. The page fragments are created through ARouter, and the
 * middle page exists only when DeviceRomChecker.isMatchingRomGroupA returns false. Bar clicks go
 * through setCurrentItem, which highlights the entry and moves the pager. Pager swipes go through
 * onPageSelected, which maps the page position back to a bar index before calling refreshUI. When
 * the middle entry is hidden, page positions and bar indices no longer line up, and that mapping
 * covers the difference.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTab;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceRomChecker;
import unnamed.StatusBarUtils;

/**
 * ARouter registers this fragment under this path, so other code can create it by path instead of
 * by class.
 */
@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    /**
     * The three bar entries in the order 0, 1, 2; refreshUI works on the icon and label of each
     * entry, never on the container.
     */
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;

    private ViewPager viewPager;
    /**
     * Pager adapter over the tab list built in onViewCreated; its page order is the order the tabs
     * were added.
     */
    private CommonFragmentAdapter<FragmentTab<LayoutBaseFragment>> commonFragmentAdapter;

    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);
        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);
        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
    }

    /**
     * Index 0, 1 or 2 marks that entry's icon and label as selected and clears the other two, so
     * selector drawables and colors can follow; any other index leaves every state as it was.
     */
    private void refreshUI(int index) {
        switch (index) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Highlights before moving the pager; the pager's onPageSelected then calls refreshUI again
     * with its own remapped index, which on a normal layout sets the same state twice.
     */
    private void setCurrentItem(int index) {
        refreshUI(index);
        viewPager.setCurrentItem(index);
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        // Dark status bar icons, plus a top margin on the root view so the content sits below the
        // status bar.
        StatusBarUtils.setDarkStatusBarIcons(getActivity());
        StatusBarUtils.setTopMarginForStatusBar(getActivity(), view);

        viewPager = view.findViewById(R.id.viewPager);
        List<FragmentTab<LayoutBaseFragment>> tabs = new ArrayList<>();
        // ARouter's navigation() returns the routed fragment instance, here given a string
        // argument made from the base API URL (debug or release, chosen by DebugUtils.isDebug())
        // plus a path, and two boolean arguments.
        LayoutBaseFragment tabShouTianXiaFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        LayoutBaseFragment tabMineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        tabs.add(new FragmentTab<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabShouTianXiaFragment));

        // The middle page is added only on the else branch, so the pager has three pages or two,
        // and the bar keeps its three indices either way.
        if (DeviceRomChecker.isMatchingRomGroupA(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            tabs.add(new FragmentTab<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }

        tabs.add(new FragmentTab<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabMineFragment));

        // Raw construction of the generic adapter; it receives the same list object that was just
        // filled.
        commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);

        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive next to the current one: three tabs give a limit of 2, two tabs
        // give 1.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With the middle entry gone, page 1 is the last tab, so it is shown as bar index
                // 2; for example, position 1 gives refreshUI(2), while position 0 passes through
                // as 0.
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each click switches the tab first and then reports the click to the Sensors analytics
        // helper.
        shoutianxia.setOnClickListener((view1) -> {
            this.setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        shouzixun.setOnClickListener((view1) -> {
            this.setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        mine.setOnClickListener((view1) -> {
            this.setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        // The pager opens on page 0 without firing onPageSelected, so the first entry is
        // highlighted here by hand.
        refreshUI(0);
    }

}
