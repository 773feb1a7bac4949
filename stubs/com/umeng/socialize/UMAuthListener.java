/* Stand-in for the Umeng SDKs (com.umeng): no network, no upload; analytics/crash calls are accepted and dropped,
 * WeChat sign-in via the share SDK answers "cancelled". Written from this app's call sites. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable throwable);

    void onCancel(SHARE_MEDIA platform, int action);
}
