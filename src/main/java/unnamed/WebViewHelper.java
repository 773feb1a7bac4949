/*
 * Configures Android WebView instances and routes URLs for them. Two setup methods apply
 * JavaScript, storage, zoom, file-access and mixed-content settings: setupWebView also installs a
 * WebViewClient that hands navigation and page-finished events to a PageListener, and initWebView
 * registers the view in a static list of weak references. That list is shared state guarded by the
 * class lock: addWebViewRef fills it, and setBlockImages walks it to switch network image loading
 * on each live view, pruning cleared entries as it goes. Script helpers put a decoded prefix
 * before a script and run it through evaluateJavascript or loadUrl, depending on API level. URL
 * helpers classify URLs by decoded prefixes and suffixes, hand some to other apps through an
 * Intent, and turn text into a loadable URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.UserUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Returned by encodeUrlParam when encoding throws, so that callers still get a non-null
     * string.
     */
    public static final String fallbackUrl = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Created lazily on the first registration and touched only while holding the WebViewHelper
     * class lock. The references are weak, so a view can be garbage-collected without being
     * removed here first.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * Builds an envelope with two decoded keys set to 0 and a third holding jsonData, then POSTs
     * its UTF-8 bytes as the request body. If a put throws, the exception is printed and the keys
     * added so far are still posted.
     */
    public static void postJson(WebView webView, String url, JSONObject jsonData) {
        JSONObject jRoot = new JSONObject();
        try {
            jRoot.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 0);
            jRoot.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 0);
            jRoot.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] params = jRoot.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, params);
        // 特意加一个埋点log
        SensorsDataAutoTrackHelper.postUrl2(webView, url, params);
    }

    /**
     * Callbacks that the WebViewClient from setupWebView forwards to. When shouldOverrideUrl
     * returns true, the WebView does not load the URL itself.
     */
    public interface PageListener {
        boolean shouldOverrideUrl(WebView webView, String url);

        void onPageFinished2(WebView webView, String url);
    }

    /**
     * 一般 scheme 不能是这几种
     */
    private static boolean isSpecialScheme(String url) {
        // Null counts as special. Otherwise a URL is special when it starts with any of four
        // decoded prefixes.
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            return true;
        }
        return false;
    }

    /**
     * Applies a restrictive profile: file, database and geolocation access are off, and from
     * Lollipop on mixed content is blocked. If getSettings returns null, it returns after setting
     * only the chrome client and installs no WebViewClient.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(DWebView webView, boolean isDebug, PageListener listener) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 允许使用谷歌调试工具
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is static and process-wide, so the last caller's isDebug applies to
            // every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        // 允许使用js
        settings.setJavaScriptEnabled(true);
        // 允许window.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不允许file协议访问其他file协议
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 允许访问内容
        settings.setAllowContentAccess(true);
        // 允许缓存
        settings.setAppCacheEnabled(true);
        // 允许使用localstorage
        settings.setDomStorageEnabled(true);
        // 缩放设置
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 不允许file访问
        settings.setAllowFileAccess(false);
        // 允许加载图片
        settings.setLoadsImagesAutomatically(true);
        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持多窗口
        settings.setSupportMultipleWindows(false);
        // 不允许数据库访问权限
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Runs after the settings are applied, so the view is already configured when interfaces
        // are removed.
        removeJavascriptInterfaces(webView);
        // Reads the user agent only after the settings above are applied and passes it to
        // DeviceInfoUtils.
        DeviceInfoUtils.setChannel(settings.getUserAgentString());

        settings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    // The listener runs before the default page-finished handling.
                    listener.onPageFinished2(view, url);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean isRunByOurselves = false;
                if (listener != null && listener.shouldOverrideUrl(webView, url)) {
                    isRunByOurselves = true;
                }
                // Returns true when the listener claims the URL. Otherwise the default result
                // decides whether the WebView loads it.
                return isRunByOurselves || super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    /**
     * 把 url 交给外部程序处理
     *
     * @param context 上下文
     * @param url     路径
     * @return url 已被处理时返回true
     */
    public static boolean openExternalUrl(Context context, String url) {
        // url must not be null, since startsWith is called on it directly. URLs that start with
        // neither decoded prefix are always reported as handled: special schemes are dropped, and
        // the rest go to an Intent.
        if (!url.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )) &&
                !url.startsWith(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
            if (isSpecialScheme(url)) {
                // 不处理
                return true;
            }

            // 转给外部程序处理
            try {
                Intent intent = new Intent(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        Uri.parse(url)
                );
                context.startActivity(intent);
            } catch (Exception ignore) {
            }
            // Returns true even when no activity could start, so the WebView never tries to load
            // such a URL itself.
            return true;
        }

        // Among URLs with one of the two prefixes, only those ending in a decoded suffix leave the
        // WebView. Here the result is true only when startActivity succeeds.
        if (url.endsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            // 转给外部程序处理
            try {
                Intent intent = new Intent(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        Uri.parse(url)
                );
                context.startActivity(intent);
                return true;    // 已经发出去了
            } catch (Exception ignore) {
            }
            return false;   // 没有APP处理
        }

        return false;
    }

    public static void evaluateJs(BaseWebView webView, String jsCode) {
        try {
            // Skips null, empty and whitespace-only code. An exception from the call is printed,
            // not thrown.
            if (webView == null || jsCode == null || TextUtils.isEmpty(jsCode.trim())) {
                return;
            }
            webView.evaluateJavascript(jsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }

        // Does nothing on API 17 and above. Below that, it removes three interfaces by decoded
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        webView.removeJavascriptInterface(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        webView.removeJavascriptInterface(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        webView.removeJavascriptInterface(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

    }

    /**
     * From KitKat, the decoded prefix plus the script runs through evaluateJavascript with no
     * result callback. Older versions load the same text as a URL and report that load to the
     * analytics helper.
     */
    private static void runScript(DWebView webView, String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + script,
                    null
            );
        } else {
            String url = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + script;
            webView.loadUrl(url);
            // 特意加一个埋点log
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    public static void injectBridgeScript(DWebView webView) {
        // Runs a fixed decoded script through runScript, so the same API-level split applies.
        runScript(webView, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static void injectPageScript(DWebView webView) {
        // Takes the same path as injectBridgeScript, with a different decoded script.
        runScript(webView, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static void injectCleanupScript(DWebView webView) {
        // Takes the same path again, with a third decoded script.
        runScript(webView, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static boolean containsMarker(String url) {
        // False for null. True when the URL contains either of two decoded substrings.
        return url != null && (url.contains(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )) ||
                url.contains(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )));
    }

    public static void runToggleScript(DWebView webView, boolean show) {
        // show picks one of two decoded scripts, and both run through runScript.
        runScript(webView, show ? StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) : StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    public static boolean isValidUrl(String text) {
        // The decoded, trimmed pattern is compiled on every call. matches requires the whole
        // trimmed text to fit, not just part of it, and null text throws.
        Pattern p = Pattern.compile(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ).trim());
        Matcher m = p.matcher(text.trim());
        return m.matches();
    }

    /**
     * Returns whether a history step was taken, so callers can handle the back action themselves
     * when it is false.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Null is ignored. From API 15 the view is first detached from its parent, and the cast
     * assumes that parent is a ViewGroup.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            // The view must not be used after destroy.
            webView.destroy();
        }
    }

    /**
     * A looser profile than setupWebView: file access, database and geolocation are on, and no
     * WebViewClient is installed. The view is also registered for setBlockImages and attached to
     * UserUtils.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, DWebView webView, boolean isDebug) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);

        settings.setDatabaseEnabled(true);
        // The database lives in a private app directory whose name is a decoded string; getDir
        // creates it if it is missing.
        String databasePath = context.getDir(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);

        settings.setGeolocationEnabled(true);

        // Registers the view so later setBlockImages calls reach it. addWebViewRef ignores a view
        // that is already registered.
        WebViewHelper.addWebViewRef(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);
        UserUtils.attachWebView(webView);
        DeviceInfoUtils.setChannel(settings.getUserAgentString());

        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Null is ignored. Under the class lock it scans the list once, collecting null or cleared
     * references. If the same instance is already present, it returns at once and leaves those
     * stale entries for a later call. For example, adding B to [A, cleared, B] changes nothing,
     * while adding C gives [A, B, C].
     */
    public static void addWebViewRef(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewHelper.class) {
            if (null == webViewRefs) {
                webViewRefs = new ArrayList<>();
            }

            ArrayList<WeakReference<DWebView>> refsToRemove = new ArrayList<>();

            for (WeakReference<DWebView> ref :
                    webViewRefs) {
                if (ref == null) {
                    refsToRemove.add(ref);
                    continue;
                }
                DWebView webView2 = ref.get();
                if (webView2 == null) {
                    refsToRemove.add(ref);
                    continue;
                }
                if (webView2 == webView) {
                    return;
                }
            }

            // Removal happens after the loop, because removing inside the for-each would throw
            // ConcurrentModificationException.
            webViewRefs.removeAll(refsToRemove);
            webViewRefs.add(new WeakReference<DWebView>(webView));
        }
    }

    /**
     * Does nothing until some view has been registered. Sets network image blocking on each live
     * registered view and prunes cleared references. Views registered later keep their own setting
     * until the next call.
     */
    public static void setBlockImages(boolean block) {
        synchronized (WebViewHelper.class) {
            if (null == webViewRefs) {
                return;
            }

            ArrayList<WeakReference<DWebView>> refsToRemove = new ArrayList<>();

            for (WeakReference<DWebView> ref :
                    webViewRefs) {
                if (ref == null) {
                    refsToRemove.add(ref);
                    continue;
                }
                DWebView webView2 = ref.get();
                if (webView2 == null) {
                    refsToRemove.add(ref);
                    continue;
                }
                WebSettings settings = webView2.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(block);
                }
            }

            webViewRefs.removeAll(refsToRemove);
        }
    }

    @NonNull
    public static String normalizeUrl(@NonNull String url) {
        final String urlHead = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        // URLs that start with the decoded head get another decoded string put in front before
        // validation.
        if (url.startsWith(urlHead)) {
            url = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + url;
        }

        // Text that isValidUrl accepts is returned as is. Otherwise the whole text is treated as a
        // parameter for encodeUrlParam.
        if (isValidUrl(url)) {
            return url;
        }

        return encodeUrlParam(url);
    }

    @NonNull
    public static String encodeUrlParam(@NonNull String param) {
        String url = fallbackUrl;
        try {
            // Uses a decoded charset name. If that charset is unsupported, the exception skips the
            // assignment below and fallbackUrl is returned.
            param = URLEncoder.encode(param,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));

            // Appends the encoded parameter to a decoded base, so the result is always that base
            // followed by the escaped text.
            url = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + param;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
