/*
 * Shows a two-button confirm dialog that takes its layout and its in/out animations from
 * AnimationDialog. The setters keep each text in a field and call bindTexts, which only writes to
 * the views once the content exists, and init binds them again. Texts set before or after the
 * dialog is created therefore both end up on screen. The button handlers only forward the click to
 * the listener and never dismiss, so closing the dialog is up to the listener.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/**
 * A confirm dialog: a title, a subtitle and two buttons whose clicks go to the {@link OnBtnClickListener};
 * the listener decides whether the dialog closes.
 */
public class CommonConfirmDialog extends AnimationDialog {
    private CharSequence titleText;
    private CharSequence subTitle;
    private CharSequence btnAText;
    private CharSequence btnBText;
    private OnBtnClickListener onBtnClickListener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.basis_dialog_common_confirm;
    }

    @Override
    protected void init() {
        // A tap outside the content does not close the dialog.
        setCanceledOnTouchOutside(false);
        TextView btnA = findViewById(R.id.basis_confirm_btn_a);
        TextView btnB = findViewById(R.id.basis_confirm_btn_b);
        // The listener is read when the click happens, so one set after the dialog is created
        // still receives clicks; with no listener a click does nothing.
        btnA.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnAClick();
            }
        });
        btnB.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnBClick();
            }
        });
        // Applies texts given to the setters before creation, when bindTexts had returned early.
        bindTexts();
    }

    private void bindTexts() {
        TextView title = findViewById(R.id.basis_confirm_title);
        if (title == null) {
            return;   // not created yet: the texts are bound in init()
        }
        // Title and subtitle are written even when null, which clears them.
        title.setText(titleText);
        ((TextView) findViewById(R.id.basis_confirm_sub_title)).setText(subTitle);
        // An empty or null button text leaves the layout's default label in place instead of
        // blanking the button.
        if (!TextUtils.isEmpty(btnAText)) {
            ((TextView) findViewById(R.id.basis_confirm_btn_a)).setText(btnAText);
        }
        if (!TextUtils.isEmpty(btnBText)) {
            ((TextView) findViewById(R.id.basis_confirm_btn_b)).setText(btnBText);
        }
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        bindTexts();
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        bindTexts();
    }

    public void setBtnAText(CharSequence btnAText) {
        this.btnAText = btnAText;
        bindTexts();
    }

    public void setBtnBText(CharSequence btnBText) {
        this.btnBText = btnBText;
        bindTexts();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
