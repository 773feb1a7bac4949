/* Stand-in for the device-fingerprint SDK (cn.tongdun.android.shell): no fingerprint, no network; written from this app's call sites.
 * init only keeps the options; onEvent returns an empty black box and the callback is never fired. */
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {
    private static volatile TDOption option;

    private FMAgent() {
    }

    public static void init(Context context, TDOption tdOption) {
        option = tdOption;
    }

    public static String onEvent(Context context) {
        return "";
    }

    public static final class Builder {
        private boolean production;
        private boolean sensorDisabled;
        private boolean installPackageListDisabled;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableSensor() {
            sensorDisabled = true;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageListDisabled = true;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, sensorDisabled, installPackageListDisabled, callback);
        }
    }
}
