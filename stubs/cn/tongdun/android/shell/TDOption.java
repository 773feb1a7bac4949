/* Stand-in for the device-fingerprint SDK (cn.tongdun.android.shell): no fingerprint, no network; written from this app's call sites. */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public final class TDOption {
    final boolean production;
    final boolean sensorDisabled;
    final boolean installPackageListDisabled;
    final FMCallback callback;

    TDOption(boolean production, boolean sensorDisabled, boolean installPackageListDisabled, FMCallback callback) {
        this.production = production;
        this.sensorDisabled = sensorDisabled;
        this.installPackageListDisabled = installPackageListDisabled;
        this.callback = callback;
    }
}
