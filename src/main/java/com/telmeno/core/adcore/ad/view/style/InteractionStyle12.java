/*
 * Renders an interstitial ad layout whose bottom button pulses without end, shows the ad's button
 * text and serves as the click target. The constructor reads views from mAdContainer right after
 * super, so that container must already hold the inflated layout by then. The getters tell the
 * base class which views to fill, and those returning null mark parts this layout lacks. A
 * countdown renderer bound to the countdown text writes the remaining time while it is positive,
 * then swaps the countdown title row for the scene title image.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.CountdownTextHolder;
import unnamed.AbstractNativeAdPresenter;

public class InteractionStyle12 extends BaseInteractionRender {
    private TextView mBottomBtn;
    private LinearLayout llCountdownTitle;
    private ImageView sceneTitleIv;

    public InteractionStyle12(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        llCountdownTitle = mAdContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = mAdContainer.findViewById(R.id.scene_title_iv);

//        满屏插屏的底部按钮的装饰动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        // Scales from 0.9 to 1.0 about the button's centre and back, each leg taking 200 ms, so
        // one full pulse lasts 400 ms and repeats forever.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // The animation is attached and then started at once, so the button pulses from
        // construction onward.
        mBottomBtn.setAnimation(scaleAnimation);

        scaleAnimation.start();
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    protected void initCountdownRender() {
        // Built on the countdown text view; render checks that view for null before doing
        // anything.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_12;
    }

    /**
     * An inner class rather than a static one, because render reaches the outer instance's title
     * row and scene image.
     */
    private class CountdownTimeRender extends CountdownTextHolder {
        CountdownTimeRender(TextView textView) {
            super(textView);
        }
        @Override
        public void render(int time) {
            TextView textView = getTextView();
            if (textView != null) {
                // A time of zero or below also ends up here and switches the views instead of
                // writing a value. If the text view is missing, the visibility swap never happens
                // either.
                if (time > 0) {
                    // The format pattern comes from StringDecoder, with the time as its single
                    // argument.
                    textView.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), time));
                } else {
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        // Returning null tells the base class this layout has no separate banner image.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public TextView getBtnTV() {
        // Returns the same view held in mBottomBtn, so the action text and the click target are
        // one button.
        return mAdContainer.findViewById(R.id.bottom_btn);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        return mBottomBtn;
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> adPresenter) {
        super.setNativeDate(adPresenter);
        // With a null presenter, the button keeps whatever text it already had.
        if (adPresenter != null) {
            mBottomBtn.setText(adPresenter.getButtonText());
        }
    }

}
