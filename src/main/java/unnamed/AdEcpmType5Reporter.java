/*
 * Reports an ad's ecpm for loaders whose position type is 5, while getPositionType returns 6 as
 * this reporter's own type. reportEcpm forwards the loader's ecpm to the EcpmAccumulator
 * singleton. Its callback logs the position id and the ecpm, then gives the ecpm's string form to
 * the listener. Every method times itself and prints only when the elapsed milliseconds exceed a
 * fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * ecpm report
 */
public class AdEcpmType5Reporter implements AdEcpmReporter {


    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    @Override
    public int getPositionType() {
        long happinessStart = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - happinessStart;
        if (cost > 1700295505275L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 6;
    }

    @Override
    public void fetchEcpm(ResultListener listener) {
        long jockeyStart = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - jockeyStart;
        if (cost > 1700295505275L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reports the ecpm of the ad when its position type is 5.
     */
    @Override
    public void reportEcpm(AdLoader adLoader, ResultListener listener) {
        long jockeyStart = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - jockeyStart;
            if (cost > 1700295505275L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        return;}
        // Loaders of any other type leave the listener uncalled, just like the null loader above.
        if (adLoader.getPositionType() == 5) {
            // The position id is captured here before dispatch, so changes to the loader made
            // before the callback runs do not reach the log line.
            final String positionId = adLoader.getPositionId();
            EcpmAccumulator.getInstance().dispatchEcpm(adLoader.getEcpm(), ecpm -> {
                long vipStart = System.currentTimeMillis();
                AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm.toString());
                listener.onResult(ecpm.toString());
                long cost = System.currentTimeMillis() - vipStart;
                if (cost > 1700295505275L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
    });
        }
        long cost = System.currentTimeMillis() - jockeyStart;
        if (cost > 1700295505275L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
