package unnamed;

import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.deviceActivate.operation.ActivateListener;

/**
 * The host's answer to the SDK's device activation check (handed to the SDK config by AdSdkManager): once the
 * activation service lets the device through, the ad sources that were held back get initialised.
 */
public class DeviceActivator implements ActivateListener {

    private static final String TAG = "DeviceActivator";

    @Override
    public void onResult(boolean failed) {
        if (failed) {
            AppLogger.logInfo(TAG, "device not activated, ad sources stay idle");
            return;
        }
        AdSourceRegistry.requireInstance().initAllSources();
    }

    @Override
    public void onError() {
        AppLogger.logInfo(TAG, "no activation result");
    }
}
