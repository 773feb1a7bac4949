/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): written from this app's call sites. */
package com.scwang.smartrefresh.layout.api;

/** Marks a View that can serve as the refresh header. */
public interface RefreshHeader {
}
