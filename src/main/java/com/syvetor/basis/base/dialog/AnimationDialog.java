package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;

import unnamed.AnimationHelper;

/**
 * A dialog whose content (the layout of {@link #getLayoutResource()}) comes in with {@link #getInAnimation()} and
 * goes out with {@link #getOutAnimation()}. {@link #dismiss()} plays the out animation and then calls
 * {@link #callDismiss()}, which closes the dialog: override it to act once the dialog is gone.
 */
public abstract class AnimationDialog extends Dialog {
    private View contentView;
    private boolean dismissing;
    private final Runnable dismissRunnable = this::callDismiss;

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.basis_animation_dialog);
    }

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(getLayoutResource(), null);
        setContentView(contentView);
        init();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        if (contentView != null) {
            contentView.removeCallbacks(dismissRunnable);
        }
        AnimationSet in = getInAnimation();
        if (contentView != null && in != null) {
            contentView.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        AnimationSet out = getOutAnimation();
        if (contentView == null || out == null) {
            callDismiss();
            return;
        }
        out.setFillAfter(true);
        contentView.startAnimation(out);
        // close when the animation is over, whether or not the view is drawn meanwhile
        contentView.postDelayed(dismissRunnable, out.computeDurationHint());
    }

    /** Closes the dialog at once (the end of {@link #dismiss()}). */
    protected void callDismiss() {
        if (contentView != null) {
            contentView.clearAnimation();
        }
        dismissing = false;
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Nullable
    protected AnimationSet getInAnimation() {
        return AnimationHelper.createBounceInAnimation(getContext());
    }

    @Nullable
    protected AnimationSet getOutAnimation() {
        return AnimationHelper.createOvershootOutAnimation(getContext());
    }

    protected abstract int getLayoutResource();

    /** Binds the views of the content; called once the content is set. */
    protected abstract void init();
}
