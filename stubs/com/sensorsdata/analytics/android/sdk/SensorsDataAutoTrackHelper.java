/* Stand-in for the Sensors Analytics SDK auto-track helpers (com.sensorsdata.analytics.android.sdk): the build plugin put
 * these calls into the code; here they track nothing. At every call site of loadUrl2/postUrl2 the WebView call itself
 * comes just before, so these do not load the page a second time. Written from this app's call sites. */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.widget.AdapterView;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void loadUrl2(View webView, String url) {
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
    }
}
