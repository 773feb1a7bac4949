/* Stand-in for the Baidu mobads SDK content feed (com.baidu.mobads): written from this app's call sites. */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
