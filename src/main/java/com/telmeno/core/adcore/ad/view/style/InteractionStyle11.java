/*
 * Follows the same interaction-ad render pattern with a different layout. The title and icon
 * accessors return null, the description comes from sceneadsdk_sub_title, and the button text view
 * is the bottom button itself. The constructor binds the bottom button after the base constructor
 * and starts its endless pulse. The button also serves as the click target and gets the ad's
 * button text on each setNativeDate.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

import unnamed.AbstractNativeAdPresenter;

public class InteractionStyle11 extends BaseInteractionRender {
    private final TextView mBottomBtn;

    public InteractionStyle11(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // Pulses from 90% up to exactly natural size, so the button never grows past its laid-out
        // bounds. Each leg lasts 200 ms, so one full pulse takes 400 ms.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setRepeatMode(Animation.REVERSE);
        // 重复执行的次数
        mScaleAnimation.setRepeatCount(Animation.INFINITE);
        mScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mScaleAnimation.setDuration(200);
        mBottomBtn.setAnimation(mScaleAnimation);
        mScaleAnimation.start();
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_11;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        // This layout has no title view, so callers get null.
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public TextView getBtnTV() {
        // Looks up the same bottom_btn id as mBottomBtn, so this accessor and the click view point
        // to one view.
        return mAdContainer.findViewById(R.id.bottom_btn);
    }

    @Override
    public ImageView getIconIV() {
        // No icon view in this style, so callers get null.
        return null;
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
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.native_interction_countdown_text);

    }

    @NonNull
    @Override
    public View getClickView() {
        return mBottomBtn;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> data) {
        // Base handling runs first. A null data skips the button text update.
        super.setNativeDate(data);
        if (data != null) {
            mBottomBtn.setText(data.getButtonText());
        }
    }
}
