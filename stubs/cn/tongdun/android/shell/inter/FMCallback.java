/* Stand-in for the device-fingerprint SDK (cn.tongdun.android.shell): no fingerprint, no network; written from this app's call sites. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
