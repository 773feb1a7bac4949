/*
 * Builds a download-style feed ad on its own layout. Each getter maps a role to a view id in that
 * layout, and the banner area is filled by an AdvancedBannerRender with no corner rounding. Extra
 * setters fill the app's author and version text and turn the privacy and permissions views into
 * links.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 带应用信息（开发者、版本、权限与隐私协议链接）的下载类信息流样式
 */
public class NativeAdStyle29 extends BaseFeedRender {

    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_29;
    }

    public void setAdAppAuthorName(String authorName) {
        setText(R.id.ssdk_app_author, authorName);
    }

    public void setAdAppVersionName(String versionName) {
        setText(R.id.ssdk_app_version, versionName);
    }

    public void setAdAppPrivacyAgreement(String url) {
        bindLink(R.id.ssdk_app_privacy, url);
    }

    public void setAdAppPermissions(String url) {
        bindLink(R.id.ssdk_app_permissions, url);
    }

    /**
     * Missing view ids are skipped, so a layout without that field simply ignores the value.
     */
    private void setText(int id, String text) {
        TextView textView = mAdContainer.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Hides the view when the URL is empty. Otherwise it makes the view visible with a click
     * handler that opens the URL through an ACTION_VIEW intent.
     */
    private void bindLink(int id, final String url) {
        View view = mAdContainer.findViewById(id);
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start succeed even when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.news_title);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ssdk_app_name);
    }

    /**
     * Returns null because this style has no ready-made ImageView; the banner goes through the
     * container render instead.
     */
    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.ssdk_app_download_btn);
    }

    /**
     * The whole ad container is the click target.
     */
    @NonNull
    @Override
    public View getClickView() {
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        return null;
    }
}
