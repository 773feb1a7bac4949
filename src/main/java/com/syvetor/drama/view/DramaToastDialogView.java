/*
 * Shows a centered, wrap-content toast view on top of the current top activity's content frame,
 * then removes it after a delay. show sets HTML-parsed text and calls showOnContent, which finds
 * the top activity's android.R.id.content frame and posts attachToParent onto it. attachToParent
 * uses the class name as a view tag, so at most one such view is attached to that frame at a time.
 * scheduleDismiss waits, animateDismiss fades alpha linearly from 1 to 0, and dismiss hides and
 * detaches the view.
 */
package com.syvetor.drama.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.drama.R;

import unnamed.AsyncTaskRunner;

public class DramaToastDialogView extends FrameLayout {
    /**
     * Bound in initViews from the inflated layout; show checks it for null before setting text.
     */
    private TextView textView;

    public DramaToastDialogView(@NonNull Context context) {
        this(context,null);
    }

    public DramaToastDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DramaToastDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = R.layout.drama_toast_dialog_view;
        // Inflation must come before initViews, since findViewById only sees children that are
        // already attached to this frame.
        View.inflate(context, layoutId, this);
        initViews();
    }

    /**
     * The caller must pass a ViewGroup; showOnContent checks this before posting.
     */
    private void attachToParent(View content, String contentTag, long duration, long dismissAnimatorDuration) {
        ViewGroup contentGroup = (ViewGroup) content;
        // findViewWithTag searches the content view and all its descendants, matching the tag with
        // equals.
        DramaToastDialogView toastView = content.findViewWithTag(contentTag);
        if (toastView != null) {
            // The same DialogView is already displayed
            if (toastView == this) {
                // The same instance is already attached, so it stays in place and only a new
                // dismissal is scheduled.
                scheduleDismiss(duration, dismissAnimatorDuration);
                return;
            }
            // The old DialogView is removed
            contentGroup.removeView(toastView);
        }
        // Add a new DialogView
        setTag(contentTag);
        // addView throws IllegalStateException if the child still has a parent, so any other
        // parent is dropped first.
        removeFromParent();
        // Undoes GONE from an earlier dismiss and any alpha left by a partly run fade.
        setVisibility(View.VISIBLE);
        setAlpha(1f);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // FrameLayout.LayoutParams gravity centers the wrap-content view inside the content frame.
        params.gravity = Gravity.CENTER;
        contentGroup.addView(this,params);
        bringToFront();
        scheduleDismiss(duration, dismissAnimatorDuration);
    }

    private void animateDismiss(long dismissAnimatorDuration) {
        // A duration of zero or less skips the fade and removes the view at once.
        if (dismissAnimatorDuration > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
            animator.setDuration(dismissAnimatorDuration);
            animator.addUpdateListener(this::onAlphaUpdate);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // onAnimationEnd also fires after a cancel, so the view is removed in either
                    // case.
                    dismiss();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

        } else {
            dismiss();
        }
    }

    private void scheduleDismiss(long duration, long dismissAnimatorDuration) {
        // 2s or custom
        long delay = duration > 0 ? duration : 2000;
        // Total on-screen time is the delay plus the fade, e.g. 2000 + 300 = 2300 ms.
        AsyncTaskRunner.postDelayed(() -> dismissAfterDelay(dismissAnimatorDuration), delay);
    }

    private void initViews() {
        textView = findViewById(R.id.toast_text);
    }

    private void dismissAfterDelay(long dismissAnimatorDuration) {
        animateDismiss(dismissAnimatorDuration);
    }

    private void onAlphaUpdate(ValueAnimator animation) {
        // ofFloat yields boxed Float values running from 1 down to 0.
        float newValue = (float) animation.getAnimatedValue();
        setAlpha(newValue);
    }

    public void removeFromParent() {
        ViewParent parent = getParent();
        // The instanceof test already rejects null, so this is a no-op when the view is detached.
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).removeView(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void show(String toastText, long duration, long dismissAnimatorDuration) {
        if (!TextUtils.isEmpty(toastText) && textView != null) {
            Spanned textTitleSpanned = Html.fromHtml(toastText);
            textView.setText(textTitleSpanned);
        }

        showOnContent(duration, dismissAnimatorDuration);
    }

    public void dismiss(){
        setVisibility(View.GONE);
        removeFromParent();
    }

    public  void showOnContent(long duration, long dismissAnimatorDuration){
        // Nothing is shown when no activity is available.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        View content  = topActivity.findViewById(android.R.id.content);
        // Every instance shares the fully-qualified class name as its tag, so a newly shown
        // instance replaces an old one in the same frame.
        String contentTag = this.getClass().getName();

        if (content instanceof ViewGroup) {
            // Posting runs attachToParent later on the content view's main-thread queue.
            content.post(()-> attachToParent(content, contentTag, duration, dismissAnimatorDuration));
        }
    }
}
