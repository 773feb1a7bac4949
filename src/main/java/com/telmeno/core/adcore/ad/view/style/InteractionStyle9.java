/*
 * Draws interaction ad style 9, a layout in which a single bottom button is both the
 * call-to-action text and the only click target. The constructor relies on the base constructor
 * having already filled mAdContainer, then starts two endless animations: a slow spin on a light
 * view and a fast pulse on the button. Each getter looks its view up in mAdContainer by id, except
 * the title and banner image getters, which return null because this style has neither.
 * setNativeDate passes the ad data to the base first and then rewrites the button text. The nested
 * CountdownTimeRender shows the remaining countdown in the countdown text view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractNativeAdPresenter;
import unnamed.CountdownTextHolder;

public class InteractionStyle9 extends BaseInteractionRender{
    /**
     * Found once in the constructor and shared by the pulse animation, getBtnTV, getClickView and
     * setNativeDate, so all of them act on the same button.
     */
    private final TextView mAdBtn;

    public InteractionStyle9(Context context, ViewGroup container) {
        super(context, container);
        // The layout must contain bottom_btn, because the button is dereferenced below without a
        // null check.
        mAdBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // The layout must also contain fo_light, because startAnimation is called on it without a
        // null check.
        View View_fo_light = mAdContainer.findViewById(R.id.fo_light);
        // Spins from 0 to 360 degrees around the view's own center, since both pivots are 0.5 of
        // its own size.
        RotateAnimation rotateAnimation = new RotateAnimation(0,360,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // One full turn every 6000 ms. A repeat count of -1 is Animation.INFINITE, and the linear
        // interpolator keeps the speed constant, so there is no easing pause where each turn ends.
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        View_fo_light.startAnimation(rotateAnimation);
        // Scales between 90% and 105% of the button's size around its center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,1.05f,0.9f,1.05f,Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // REVERSE with infinite repeats makes the button grow and then shrink back. Each leg lasts
        // 200 ms, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation, and start() then sets its start time so it
        // runs when the button is next drawn.
        mAdBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();

    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btn = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView btn = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> nativeAdData) {
        long startTime = System.currentTimeMillis();
        // The base fills the common views first, and the button text is then overwritten here.
        super.setNativeDate(nativeAdData);
        String textString = nativeAdData.getButtonText();
        // Button text shorter than three characters is ignored, so the button keeps the text from
        // its layout. The text is reread for the replacement below.
        if (mAdBtn != null && textString != null && textString.length() > 2) {
            // 清洗按钮文字，并去掉末尾的换行符
            textString = nativeAdData.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only one trailing newline is removed, and inner newlines stay. For example, "Open\n"
            // has its newline at index 4, which equals length - 1, so it becomes "Open", while
            // "A\nB" is left unchanged.
            int n = textString.lastIndexOf("\n");
            if (n == textString.length() - 1) {
                textString = textString.substring(0, textString.length() - 1);
            }
            mAdBtn.setText(textString);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the countdown TextView through CountdownTextHolder. render is given the remaining
     * count on each tick.
     */
    public static class CountdownTimeRender extends CountdownTextHolder {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int timeNum) {
            long startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            // Does nothing when the holder has no text view, for example when the layout lacks the
            // countdown id.
            if (textView != null) {
                // A positive count is inserted into a format string as an integer. Zero or a
                // negative count switches to a fixed text instead.
                if (timeNum > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), timeNum));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
