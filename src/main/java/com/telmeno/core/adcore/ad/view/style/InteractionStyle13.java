/*
 * Renders an interstitial ad layout with its own top bar and content. It points the base class at
 * the icon, tag, title, description, action text, close and click views. getBannerIV and
 * getCountdownTV return null, so this style has no separate banner image or countdown text. The
 * click target is its own view, distinct from the action text view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

import unnamed.StatusBarUtil;

/**
 * 插屏广告样式,自定义顶部栏与内容
 */
public class InteractionStyle13 extends BaseInteractionRender{

    public InteractionStyle13(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    protected void initBannerRender() {
        // Base banner setup runs first, and then the placeholder's existing layout params are
        // changed in place. No setLayoutParams or requestLayout call follows, so the new height is
        // applied on the next layout pass. A layout without tv_status_bar would fail here with a
        // null reference.
        super.initBannerRender();
        //增加顶部状态栏占位
        mAdContainer.findViewById(R.id.tv_status_bar).getLayoutParams().height =
                StatusBarUtil.getCachedStatusBarHeight(getContext().getResources());

    }


    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_13;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getCountdownTV() {
        // Null signals that this style shows no countdown text.
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_action_text);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Clicks are taken from a dedicated button view, not from the action text view.
        return mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
    }
}
