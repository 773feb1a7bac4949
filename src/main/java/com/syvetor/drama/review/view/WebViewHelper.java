/*
 * Configures Android WebViews and routes their navigation. setupWebView and setupWebViewClient
 * apply JavaScript, storage, zoom and access settings; setupWebViewClient also installs a
 * WebViewClient that asks a PageCallback first and then hands URLs to openExternalUrl. Views
 * passed through setupWebView or registerWebView are held in a weakly referenced registry guarded
 * by the class lock, and setBlockImages walks it to switch network images on each live view.
 * Script helpers send fixed decoded snippets through executeJs. toUrlOrSearch turns a string into
 * either a URL or a search URL.
 */
package com.syvetor.drama.review.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.UserUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

/**
 * WebView帮助类
 */
public class WebViewHelper {
    /**
     * Returned by buildSearchUrl when the requested charset is not supported, so callers always
     * receive a non-null URL.
     */
    public static final String FALLBACK_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 安全机制移除JavascriptInterfaces
     */

    public static void removeJavascriptInterfaces(final WebView webView) {
        // 仅在 API 17 以下移除
        if (webView == null || Build.VERSION.SDK_INT >= 17) {
            // From API 17 on this returns immediately, so the three removals below run only on
            // older devices or are skipped for a null view.
            return;
        }
        // Each call removes one interface by its decoded name; removing a name that was never
        // added has no effect.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打开外部的应用
     */
    public static boolean openExternalUrl(Context context, String url) {
        // The result tells the WebViewClient whether the URL was consumed; url must be non-null
        // because startsWith is called before any null check.
        boolean isHandleJump = false;
        // For the two decoded prefixes, the URL is handed off only when it also ends with the
        // decoded suffix; otherwise false is returned and the WebView loads it itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent _intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    // If no activity accepts the intent, the exception is swallowed and
                    // isHandleJump stays false, so the page falls back to normal loading.
                    context.startActivity(_intent);
                    //启动成功则返回true
                    isHandleJump = true;
                } catch (Exception ignore) {
                }
            }
        } else {
            // Ignored schemes report true without launching anything, which stops the WebView from
            // trying to load them.
            if (isIgnoredScheme(url)) {
                return true;
            }
            // Set before the launch attempt, so every URL outside the two prefixes counts as
            // handled even when startActivity throws.
            isHandleJump = true;
            try {
                Intent _intent;
                _intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(_intent);
            } catch (Exception ignore) {
            }
        }
        return isHandleJump;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is a process-wide WebView switch, so the last caller's isDebug wins
            // for every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings settings = webView.getSettings();
        // Without settings nothing is configured; the view is then also never registered for
        // setBlockImages.
        if (settings == null) {
            return;
        }
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM storage
        settings.setUseWideViewPort(true);//将图片调整到合适的webview大小
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        // Unlike setupWebViewClient, this variant keeps file access, the database and geolocation
        // enabled.
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the database directory is private to the app.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        settings.setGeolocationEnabled(true);
        // Registration is what lets setBlockImages reach this view later; setupWebViewClient does
        // not register.
        WebViewHelper.registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //不允许http与https混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebViewHelper.removeJavascriptInterfaces(webView);
        UserUtils.attachWebView(webView);

        // The user agent is read after the settings above are applied and passed on unchanged.
        DeviceInfoUtils.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static boolean isUrl(String urls) {
        // The pattern is compiled on every call; matches() requires the whole trimmed input to
        // fit, not just a prefix, and urls must be non-null.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        Matcher matcher = pattern.matcher(urls.trim());
        return matcher.matches();
    }

    private static void executeJs(DWebView webView, String js) {

        // evaluateJavascript exists from KitKat; older versions run the script by loading it as a
        // URL instead.
        boolean n = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? true : false;
        if (n) {
            // A null callback means any result of the script is discarded.
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {

            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(url);
            // The same URL is also reported to the Sensors Data auto-track helper so its page
            // tracking sees this load.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    public static void runScript(DWebView appView) {
        executeJs(appView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runInitScript(DWebView appView) {
        executeJs(appView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String toUrlOrSearch(@NonNull String urlOrWord) {
        // A string starting with the decoded prefix gets another decoded string prepended before
        // the URL test.
        if (urlOrWord.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            urlOrWord = StringDecoder.decode(new byte[]{}, new byte[]{}) + urlOrWord;
        }
        if (isUrl(urlOrWord)) {
            return urlOrWord;
        }
        // Anything the URL pattern rejects is treated as a search term.
        return buildSearchUrl(urlOrWord);
    }

    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        // The payload is wrapped in an envelope with two decoded keys fixed at 0 and the caller's
        // object under a third key.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            // A failed put is only logged; whatever keys were already written are still posted.
            e.printStackTrace();
        }
        // The body is sent as UTF-8 bytes of the envelope's JSON text.
        byte[] postData = json.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    public static void toggleScript(DWebView appView, boolean enable) {
        // enable selects between two different decoded scripts; both run through executeJs.
        executeJs(appView, enable ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查是否是特殊的URL
     */
    public static boolean isSpecialUrl(String url) {
        // A null URL is never special; otherwise either decoded substring anywhere in the URL is
        // enough.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 忽略对一些Scheme的处理
     */
    private static boolean isIgnoredScheme(String url) {
        // A null URL counts as ignored, so it is swallowed rather than launched.
        if (url == null) {
            return true;
        }
        else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        else return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebViewClient(final DWebView webView, boolean isDebug, PageCallback callback) {
        if (webView == null) {
            return;
        }
        // Settings here follow setupWebView except that file, file-URL, database and geolocation
        // access are turned off and the view is not registered.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        final WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM storage
        settings.setUseWideViewPort(true);//将图片调整到合适的webview大小
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //不允许http与https混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        WebViewHelper.removeJavascriptInterfaces(webView);
        DeviceInfoUtils.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The client captures both webView and callback; a null callback simply skips the hooks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    // The callback runs before the default onPageFinished handling.
                    callback.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callback != null) {
                    // A callback returning true consumes the URL, so openExternalUrl is not
                    // consulted.
                    if (callback.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                }
                // Because openExternalUrl returns true for every URL outside its two prefixes,
                // such URLs never load inside this WebView.
                if (openExternalUrl(webView.getContext(), url)) {
                    return true;
                }
                // Reached only for prefixed URLs that were not handed off; the default returns
                // false so the WebView loads them.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            //从parent移除
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The view is detached from its parent before destroy; the cast assumes the parent
                // is a ViewGroup.
                ViewGroup _parent = (ViewGroup) webView.getParent();
                if (_parent != null) {
                    _parent.removeView(webView);
                }
            }
            //移除所有的子View
            webView.removeAllViews();
            //销毁
            webView.destroy();
        }
    }

    /**
     * Entry in the registry is left alone; it is pruned by registerWebView or setBlockImages once
     * the view has been collected.
     */
    public static void runStartupScript(DWebView appView) {
        executeJs(appView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Weak references keep the registry from holding destroyed views alive; the list is created
     * lazily and only touched under the WebViewHelper class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 注册
     */
    public static void registerWebView(DWebView view) {
        if (view == null) {
            return;
        }
        // The class lock serialises this with setBlockImages so the list is never iterated and
        // modified at once.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Collected first and removed after the loop, since removing during the for-each would
            // throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> removeItems = new ArrayList<>();
            for (WeakReference<DWebView> webViewRef : webViews) {
                if (webViewRef == null) {
                    removeItems.add(webViewRef);
                    continue;
                }
                DWebView liveWebView = webViewRef.get();
                if (liveWebView == null) {
                    removeItems.add(webViewRef);
                    continue;
                }

                if (liveWebView == view) {
                    // An already registered view returns here, before the stale entries found so
                    // far are removed.
                    return;
                }
            }
            webViews.removeAll(removeItems);
            WeakReference<DWebView> reference = new WeakReference<>(view);
            // Only views not yet in the list reach this point, so each view appears at most once.
            webViews.add(reference);
        }
    }


    /**
     * 设置是否禁用网络图片
     */
    public static void setBlockImages(boolean isBlock) {
        // If nothing was ever registered the list is still null and there is nothing to update.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> removeItems = new ArrayList<>();
            for (WeakReference<DWebView> webViewRef : webViews) {
                if (webViewRef == null) {
                    removeItems.add(webViewRef);
                    continue;
                }
                DWebView liveWebView = webViewRef.get();
                if (liveWebView == null) {
                    removeItems.add(webViewRef);
                    continue;
                }

                WebSettings settings = liveWebView.getSettings();
                if (settings != null) {
                    // Applies to each live registered view; views set up only with
                    // setupWebViewClient are not affected.
                    settings.setBlockNetworkImage(isBlock);
                }
            }
            // Cleared references found during the walk are dropped so the list does not grow with
            // dead entries.
            webViews.removeAll(removeItems);
        }
    }

    /**
     * 根据关键词创建搜索URL
     */
    public static String buildSearchUrl(@NonNull String word) {
        try {
            // The charset is given by name; URLEncoder form-encodes the word, turning spaces into
            // "+" and escaping reserved characters.
            String encoder = URLEncoder.encode(word, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + encoder;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only when the named charset is unsupported.
            return FALLBACK_URL;
        }
    }

    public static boolean goBackIfPossible(WebView appView) {
        // Returns true when a history entry was consumed, letting the caller decide what to do
        // when there is none.
        if (appView.canGoBack()) {
            appView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 页面回调类
     */
    public interface PageCallback {
        /**
         * Returning true stops shouldOverrideUrlLoading before openExternalUrl or the default
         * handling run.
         */
        boolean shouldOverrideUrl(WebView webView, String url);
        /**
         * Called from onPageFinished before the default WebViewClient handling.
         */
        void onPageLoaded(WebView webView, String url);
    }
}
