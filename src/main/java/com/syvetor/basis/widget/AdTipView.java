package com.syvetor.basis.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A tip shown for a few seconds at the top of the page an ad is shown on (e.g. what watching the ad gives).
 */
public class AdTipView extends FrameLayout {
    private static final long SHOW_DURATION_MS = 3000;
    private final Activity activity;
    private final TextView tipView;
    private String positionId;
    private Runnable onClose;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.basis_view_ad_tip, this, true);
        tipView = findViewById(R.id.basis_ad_tip_text);
    }

    /** Sets the tip for the ad of the position; onClose (may be null) runs when the tip is taken away. */
    public void setup(String positionId, String tip, Runnable onClose) {
        this.positionId = positionId;
        this.onClose = onClose;
        tipView.setText(tip);
    }

    /** Shows the tip over the page when it was set up for this position. */
    public void show(String positionId) {
        if (!TextUtils.equals(this.positionId, positionId) || getParent() != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (64 * getResources().getDisplayMetrics().density);
        content.addView(this, params);
        postDelayed(this::close, SHOW_DURATION_MS);
    }

    private void close() {
        ViewDetacher.detach(this);
        if (onClose != null) {
            onClose.run();
        }
    }
}
