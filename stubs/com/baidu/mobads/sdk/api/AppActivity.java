/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

/** The SDK's landing-page activity; never started by the stand-ins. */
public class AppActivity extends Activity {
    private static boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }
}
