package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.ImageLoader;
/**
 * A small loading panel: a spinner (or the image of {@link #setImageUrl}) over an optional hint.
 * The panel takes the colour given to the constructor; its text is dark or light to stay readable on it.
 */
public class LoadingV2Dialog extends Dialog {
    private final Integer panelColor;
    private CharSequence hint;
    private String imageUrl;

    public LoadingV2Dialog(@NonNull Context context) {
        super(context, R.style.basis_loading_dialog);
        this.panelColor = null;
    }

    public LoadingV2Dialog(@NonNull Context context, @ColorInt int panelColor) {
        super(context, R.style.basis_loading_dialog);
        this.panelColor = panelColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_dialog_loading_v2);
        setCanceledOnTouchOutside(false);
        if (panelColor != null) {
            View panel = findViewById(R.id.basis_loading_panel);
            panel.getBackground().mutate().setColorFilter(panelColor, PorterDuff.Mode.SRC);
            int textColor = ColorUtils.calculateLuminance(panelColor) > 0.5 ? Color.BLACK : Color.WHITE;
            ((TextView) findViewById(R.id.basis_loading_hint)).setTextColor(textColor);
            ProgressBar progress = findViewById(R.id.basis_loading_progress);
            if (progress.getIndeterminateDrawable() != null) {
                progress.getIndeterminateDrawable().mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
        }
        bindHint();
        bindImage();
    }

    /** Shows the hint under the spinner; an empty hint hides it. */
    public void setHint(CharSequence hint) {
        this.hint = hint;
        bindHint();
    }

    /** Shows the image at the url in the panel in place of the spinner; an empty url brings the spinner back. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        bindImage();
    }

    private void bindHint() {
        TextView hintView = findViewById(R.id.basis_loading_hint);
        if (hintView == null) {
            return;   // not created yet: bound in onCreate()
        }
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }

    private void bindImage() {
        ImageView imageView = findViewById(R.id.basis_loading_image);
        if (imageView == null) {
            return;
        }
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        findViewById(R.id.basis_loading_progress).setVisibility(hasImage ? View.GONE : View.VISIBLE);
        if (hasImage) {
            ImageLoader.load(getContext(), imageView, imageUrl);
        }
    }
}
