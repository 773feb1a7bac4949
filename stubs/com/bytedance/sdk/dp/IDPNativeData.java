/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

/** Data of a news item handed to favour/like callbacks. */
public interface IDPNativeData {
}
