/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

/** The SDK's own full-screen draw player page; the stand-in never opens it. */
public class DPDrawPlayActivity extends Activity {
}
