/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
