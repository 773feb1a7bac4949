/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written from this app's call sites. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
