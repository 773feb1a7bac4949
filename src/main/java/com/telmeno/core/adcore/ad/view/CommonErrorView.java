/*
 * Inflates the error layout into this frame and keeps its retry view so callers can attach a click
 * handler.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telmeno.core.R;

/**
 * 加载失败页：提示文字与“重试”按钮
 */
public class CommonErrorView extends FrameLayout {

    private final View retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ssdk_common_error_view, this, true);
        // The layout must contain this id; if it does not, the lookup returns null and
        // setRetryClickListener throws.
        retryButton = findViewById(R.id.ssdk_common_error_retry);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
