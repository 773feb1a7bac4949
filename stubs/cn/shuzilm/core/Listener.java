/* Stand-in for the device-id SDK (cn.shuzilm.core): no device fingerprint, no network; written from this app's call sites. */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
