/*
 * An AlertDialog whose only content is a default spinner centred in a FrameLayout, with no title,
 * message or buttons.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** 只有一个转圈进度的加载对话框 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        FrameLayout content = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The view is set in the constructor, before any show call, so it becomes the dialog body.
        setView(content);
    }
}
