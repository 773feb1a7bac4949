/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a plain empty header view; written from this
 * app's call sites. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
