/* Stand-in for the Umeng SDKs (com.umeng): no network, no upload; analytics/crash calls are accepted and dropped,
 * WeChat sign-in via the share SDK answers "cancelled". Written from this app's call sites. */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
