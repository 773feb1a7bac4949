/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view; the app only keeps a field of this type and adds it to a container. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
