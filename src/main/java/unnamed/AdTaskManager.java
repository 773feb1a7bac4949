/*
 * A process-wide dispatcher holds a fixed list of six eCPM reporters. It fans each call out to all
 * of them through TaskExecutor.executeAsync. loadAds hands every reporter the given AdLoader
 * through reportEcpm, while runAll asks each one to fetch on its own through fetchEcpm. Each
 * reporter's string result goes to DeviceActivateManager.handleResult, tagged with that reporter's
 * position type. Every method also times itself and prints only when the elapsed milliseconds
 * exceed a fixed constant.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdTaskManager implements AdDispatcher {

    /**
     * The holder idiom. INSTANCE is built on the first getInstance call, and the JVM's
     * class-initialisation lock makes that construction happen exactly once, even under concurrent
     * first calls.
     */
    private static class Holder {
        private static final AdTaskManager INSTANCE = new AdTaskManager();
    }

    public static AdTaskManager getInstance() {
        // elapsed-time log; the threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        AdTaskManager instance = Holder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505274L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    /**
     * Only the constructor adds to this list. loadAds and runAll therefore always iterate the same
     * six reporters, in registration order.
     */
    private final List<AdEcpmReporter> tasks = new ArrayList<>();

    private AdTaskManager() {
        //add report task
        tasks.add(EcpmAccumulator.getInstance());
        tasks.add(new AdRevenueTracker());
        tasks.add(new AdEcpmType5Reporter());
        tasks.add(new AdEcpmMultiTypeReporter());
        tasks.add(new AdPositionCounter());
        tasks.add(new LaunchCounterImpl());
    }


    @Override
    public void loadAds(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null loader submits no work at all; it only goes through the timing check and returns.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505274L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        for (AdEcpmReporter reporter : tasks) {
            // The lambda captures this iteration's reporter and the loader. This method does not
            // wait for, or collect, any reporter's outcome.
            TaskExecutor.executeAsync(() -> {
                startTaskWithLoader(reporter, adLoader);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505274L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    public void runAll() {
        long startTime = System.currentTimeMillis();
        for (AdEcpmReporter reporter : tasks) {
            // Same fan-out as loadAds, but with no loader, so each reporter goes through
            // startTask.
            TaskExecutor.executeAsync(() -> {
                startTask(reporter);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505274L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    private void startTaskWithLoader(AdEcpmReporter reporter, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The result arrives through the listener rather than a return value, so handleResult runs
        // whenever the reporter calls onResult, possibly after this method has returned.
        reporter.reportEcpm(adLoader, new AdEcpmReporter.ResultListener() {
            @Override
            public void onResult(String str) {
                long callbackStart = System.currentTimeMillis();
                // Passing getPositionType lets DeviceActivateManager tell which reporter the
                // string came from, because all six share this one handling path.
                DeviceActivateManager.getInstance().handleResult(reporter.getPositionType(), str);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295505273L) {
                    System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505274L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void startTask(AdEcpmReporter reporter) {
        long startTime = System.currentTimeMillis();
        // Mirrors startTaskWithLoader, except fetchEcpm takes no AdLoader.
        reporter.fetchEcpm(new AdEcpmReporter.ResultListener() {
            @Override
            public void onResult(String str) {
                long callbackStart = System.currentTimeMillis();
                DeviceActivateManager.getInstance().handleResult(reporter.getPositionType(), str);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295505273L) {
                    System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505274L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
