/*
 * Builds an animated interstitial native-ad template on layout ssdk_interction_style_5. The
 * constructor starts two endless animations, a spinning light behind the ad and a pulsing
 * call-to-action button, and keeps that button in mAdBtn. Other getters then expose mAdBtn as both
 * button text and click target. Title and banner image slots return null, so this style shows
 * neither. Countdown values pass through the nested CountdownTimeRender, which writes them as
 * formatted HTML and hides the text once the value drops below zero. setNativeDate adds a
 * cleaned-up button label after the base class has bound the shared fields.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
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
import unnamed.ViewUtils;

public class InteractionStyle5 extends BaseInteractionRender {

    /**
     * The call-to-action button, looked up once in the constructor and reused by getBtnTV and
     * getClickView, so all three refer to the same animated view.
     */
    private TextView mAdBtn;

    /**
     * mAdContainer is used right after super returns, so the views of this layout must be
     * reachable by then.
     */
    public InteractionStyle5(Context context, ViewGroup group) {
        super(context, group);
        View view = mAdContainer.findViewById(R.id.light_bg);
        if (view != null) {
            // Pivots at 0.5 of the view's own size spin it around its centre from 0 to 360
            // degrees.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            // A repeat count of -1 is Animation.INFINITE, and with the linear interpolator the
            // light turns at a steady one revolution every 3000 ms.
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotateAnimation);
        }
        this.mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        TextView textView = this.mAdBtn;
        if (textView != null) {
            // The button is scaled from 70% to 105% of its size about its centre.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A repeat mode of 2 is Animation.REVERSE, so each 200 ms run plays forward and then
            // backward, giving an endless pulse between 0.7 and 1.05.
            scaleAnimation.setRepeatMode(2);
            scaleAnimation.setRepeatCount(-1);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            this.mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * Turns a countdown number into text for the countdown view. Its package-private constructor
     * means it is made inside this package, as initCountdownRender does below.
     */
    public static class CountdownTimeRender extends CountdownTextHolder {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // The number is put into a format string and parsed as HTML, so the template may
                // carry markup such as styling around the value.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        Integer.valueOf(i))));
            }
            // A negative value still has its text set above, and the view is then hidden, which
            // takes the countdown off screen once it goes below zero.
            if (i < 0) {
                ViewUtils.hide(textView);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505235L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.countdown_tv);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (TextView) findViewById;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.ssdk_interction_style_5;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return i;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.banner_container);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (ViewGroup) findViewById;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = this.mAdBtn;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = this.mAdBtn;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return findViewById;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (ImageView) findViewById;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.ad_des);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (TextView) findViewById;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        int width = 1;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return width;
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> abstractNativeAdPresenter) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(abstractNativeAdPresenter);
        String buttonText = abstractNativeAdPresenter.getButtonText();
        // The label is rewritten only when the button exists and the text has more than two
        // characters. A two-letter label such as "Go" is left as the base class set it.
        if (!(this.mAdBtn == null || buttonText == null || buttonText.length() <= 2)) {
            buttonText = abstractNativeAdPresenter.getButtonText().replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Only one trailing newline is dropped. For example, "Open\n" has length 5 and its
            // last newline at index 4, so it becomes "Open", while "A\n\n" becomes "A\n".
            if (buttonText.lastIndexOf("\n") == buttonText.length() - 1) {
                buttonText = buttonText.substring(0, buttonText.length() - 1);
            }
            this.mAdBtn.setText(buttonText);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
