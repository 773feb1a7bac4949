package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A dialog whose content (the layout of {@link #getLayoutResId()}) scales and fades in when it shows.
 * {@link #onShown()} and {@link #onDismiss()} are called when the dialog has shown and when it is gone.
 */
public abstract class AnimationDialog2 extends Dialog {
    private static final long IN_DURATION = 200;
    private View contentView;

    public AnimationDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setOnShowListener(dialog -> onShown());
        setOnDismissListener(dialog -> onDismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(getLayoutResId(), null);
        setContentView(contentView);
        init();
    }

    @Override
    public void show() {
        super.show();
        if (contentView != null) {
            contentView.setAlpha(0f);
            contentView.setScaleX(0.8f);
            contentView.setScaleY(0.8f);
            contentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(IN_DURATION).start();
        }
    }

    protected abstract int getLayoutResId();

    /** Binds the views of the content; called once the content is set. */
    protected void init() {
    }

    /** Called when the dialog has shown. */
    protected void onShown() {
    }

    /** Called when the dialog is gone. */
    protected void onDismiss() {
    }
}
