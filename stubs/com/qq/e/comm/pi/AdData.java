/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.comm.pi;

/** Data bound to a loaded ad; the price is -1 / null until the caller reports one. */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
