/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

/** Download progress of app-download ads. The stand-in's ads download nothing, so it is never called. */
public interface TTAppDownloadListener {
}
