package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One eCPM/ARPU/attribution report task run by {@link AdTaskManager}; results go to
 * {@code DeviceActivateManager.handleResult(getPositionType(), result)}.
 */
public interface AdEcpmReporter {

    /** Position type the results of this task are reported under. */
    int getPositionType();

    /** Periodic run without an ad. */
    void fetchEcpm(ResultListener listener);

    /** Run for a loaded/shown ad. */
    void reportEcpm(AdLoader adLoader, ResultListener listener);

    interface ResultListener {
        void onResult(String result);
    }
}
