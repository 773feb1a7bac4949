package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.syvetor.basis.R;

import unnamed.StatusBarUtil;

/**
 * An activity made of an optional title bar ({@link #titleBarOptions()}) over the layout of
 * {@link #layoutResID()}; sets the status bar up before its content and calls {@link #initView()} after.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        View root = LayoutInflater.from(this).inflate(R.layout.basis_activity_title_bar, null);
        ViewGroup content = root.findViewById(R.id.basis_content_container);
        LayoutInflater.from(this).inflate(layoutResID(), content, true);
        TitleBarOptions options = titleBarOptions();
        View titleBar = root.findViewById(R.id.basis_title_bar);
        if (options == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            ((TextView) root.findViewById(R.id.basis_title_text)).setText(options.getTitle());
            root.findViewById(R.id.basis_title_back).setOnClickListener(v -> onBackPressed());
        }
        setContentView(root);
        initView();
    }

    /** Runs before the content view is set: window and status bar set-up. */
    protected void initBeforeContentView() {
        if (isNeedTranslateBar()) {
            StatusBarUtil.setTransparentStatusBar(this);
        } else {
            int mColor = ContextCompat.getColor(this, statusBarMColor());
            StatusBarUtil.setStatusBarColor(this, ColorUtils.calculateLuminance(mColor) > 0.5,
                    mColor, ContextCompat.getColor(this, statusBarColor()));
        }
    }

    /** @return true to lay the content under a transparent status bar */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /** @return the status bar colour (a colour resource) where dark status bar icons aren't available */
    @ColorRes
    protected int statusBarColor() {
        return R.color.basis_status_bar;
    }

    /** @return the status bar colour (a colour resource) from Android M on */
    @ColorRes
    protected int statusBarMColor() {
        return R.color.basis_status_bar;
    }

    protected abstract int layoutResID();

    @Nullable
    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();
}
