/*
 * Sets up a second ad style on the ssdk_interction_style_8 layout, with a title, subtitle, icon,
 * ad tag and a bottom button. The constructor finds the bottom button, keeps it in a final field
 * and starts a looping pulse on it. The getters map each ad part to a view id, most of them by a
 * fresh lookup on each call. The bottom button serves as both the button text view and the click
 * view, because getClickView goes through getBtnTV. Banner content has only a container view,
 * since getBannerIV returns null.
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

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class InteractionStyle8 extends BaseInteractionRender {


    /**
     * Set once in the constructor and read by getBtnTV and, through it, by getClickView.
     */
    private final TextView mBtn;

    public InteractionStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Unlike the other lookups, this one has no null check. If the layout has no bottom_btn,
        // the setAnimation call below throws NullPointerException, so the layout must contain it.
        mBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);

        // Pulses between 90% and 105% of full size about the button's centre. Each 200 ms leg
        // reverses direction, giving a 400 ms cycle.
        ScaleAnimation anim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(200);//设置动画持续时间
        // Attaching the animation alone does not run it; start() marks it to begin on the button's
        // next draw.
        mBtn.setAnimation(anim);//给按钮控件设置动画效果
        anim.start();//启动动画效果
    }


    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_8;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;

    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Banner content goes into advanced_view_container. getBannerIV returns null, so this
        // container is the only banner slot this style exposes.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mBtn = this.mBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBtn;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
}
