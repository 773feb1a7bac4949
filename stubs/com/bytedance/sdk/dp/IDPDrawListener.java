/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Draw feed events; every method does nothing unless overridden. Maps carry "drama_id", "title",
 * "index" (episode) and "total".
 */
public abstract class IDPDrawListener {

    /** The feed moved to page {@code position} (0-based). */
    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }
}
