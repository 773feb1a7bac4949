/*
 * Builds its web view in code during onViewCreated and adds it at full size to the layout's web
 * container. It then binds the business JS interface when the router finds that service, and loads
 * the url last. The view's client forwards each finished page to the view's own listener.
 * onDestroyView undoes these steps: the interface is told first, then the view is detached and
 * destroyed.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.componentprovider.web.JsInjectContainer;
import com.syvetor.basis.componentprovider.web.WebBusinessInterface;
import com.syvetor.web.view.BaseWebView;

/**
 * A page that shows the url of its {@link #KEY_URL} argument in a {@link BaseWebView}; back goes back in the
 * page's history first. The business module's JS interface (its {@link IWebBusinessService}) is added to the page.
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements JsInjectContainer {
    public static final String KEY_URL = "url";

    /**
     * Created in onViewCreated; onBackPressed checks it for null in case it is called before then.
     */
    public BaseWebView mQuanWebView;
    private WebBusinessInterface webInterface;

    @Override
    protected int layoutResID() {
        return R.layout.web_fragment_common;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = new BaseWebView(view.getContext());
        // The listener is read at each page finish, so one set later still hears the pages that
        // follow.
        mQuanWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                BaseWebView.WebViewListener listener = mQuanWebView.getWebViewListener();
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }
        });
        ((ViewGroup) view.findViewById(R.id.web_container)).addView(mQuanWebView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When the service is absent, the page still loads, but without the JS interface.
        IWebBusinessService webService = ARouter.getInstance().navigation(IWebBusinessService.class);
        if (webService != null) {
            webInterface = webService.createWebInterface();
            // The interface gets the view and this fragment before it is exposed to JavaScript, so
            // it is set up before any page script can call it.
            webInterface.onCreate(mQuanWebView, this);
            mQuanWebView.addJavascriptObject(webInterface, null);
        }
        // Missing arguments or an empty url leave the view blank.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mQuanWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the page has history; returning false lets the host handle
        // back.
        if (mQuanWebView != null && mQuanWebView.canGoBack()) {
            mQuanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mQuanWebView != null) {
            // The interface is told while the view is still attached; the view is then removed
            // from its parent before destroy is called.
            if (webInterface != null) {
                webInterface.onDestroy(mQuanWebView);
            }
            ((ViewGroup) mQuanWebView.getParent()).removeView(mQuanWebView);
            mQuanWebView.destroy();
        }
        super.onDestroyView();
    }
}
