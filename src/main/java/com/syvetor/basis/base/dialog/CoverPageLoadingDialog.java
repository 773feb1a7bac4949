/*
 * Shows a loading dialog that covers the whole page, with the description under a spinner. The
 * constructor fixes the cancel behaviour and the first description. onCreate sets the layout,
 * stretches the window and binds the text. showDesc keeps the new text and rebinds it, so it works
 * before and after creation.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/**
 * A loading dialog that covers the whole page: a spinner over a description.
 */
public class CoverPageLoadingDialog extends Dialog {
    private CharSequence desc;

    public CoverPageLoadingDialog(@NonNull Context context, CharSequence desc, boolean cancelable,
                                  boolean canceledOnTouchOutside) {
        super(context, R.style.basis_cover_page_dialog);
        this.desc = desc;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_dialog_cover_page_loading);
        // Stretches the dialog window across the screen instead of the dialog's own size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindDesc();
    }

    /** Sets the description under the spinner. */
    public void showDesc(CharSequence desc) {
        this.desc = desc;
        bindDesc();
    }

    private void bindDesc() {
        TextView descView = findViewById(R.id.basis_cover_loading_desc);
        // The view is null before onCreate sets the layout; the stored text is applied there.
        if (descView != null) {
            descView.setText(desc);
        }
    }
}
