/*
 * Reports an ad's ecpm for loaders whose position type is 6 or 4, while getPositionType returns 7
 * as this reporter's own type. reportEcpm hands the loader's ecpm to the shared EcpmAccumulator
 * singleton. The callback it supplies logs the position id and the ecpm, then passes the ecpm's
 * string form to the listener. Each method measures its own elapsed milliseconds and prints only
 * when that exceeds a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * ecpm report
 */
public class AdEcpmMultiTypeReporter implements AdEcpmReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    @Override
    public int getPositionType() {
        long pawStart = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - pawStart;
        if (cost > 1700295505275L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 7;
    }

    @Override
    public void fetchEcpm(ResultListener listener) {
        long icmStart = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - icmStart;
        if (cost > 1700295505275L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reports the ecpm of the ad when its position type is 6 or 4.
     */
    @Override
    public void reportEcpm(AdLoader adLoader, ResultListener listener) {
        long ecpmStart = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - ecpmStart;
            if (cost > 1700295505275L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        return;}
        // A null loader returns above without calling the listener, and so does any position type
        // other than 6 or 4, so in those cases the listener is never called.
        final int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {

            EcpmAccumulator.getInstance().dispatchEcpm(adLoader.getEcpm(), ecpm -> {
                long vipStart = System.currentTimeMillis();
                // The position id is read only when the accumulator runs this callback, so it
                // reflects the loader's state at that moment rather than at the reportEcpm call.
                final String positionId = adLoader.getPositionId();
                AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm.toString());
                listener.onResult(ecpm.toString());
                long cost = System.currentTimeMillis() - vipStart;
                if (cost > 1700295505275L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
    });
        }
        long cost = System.currentTimeMillis() - ecpmStart;
        if (cost > 1700295505275L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
