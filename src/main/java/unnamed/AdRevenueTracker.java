/*
 * Tracks ad revenue by adding each shown ad's eCPM to a running total, deriving an ARPU value from
 * that total, and saving the count and totals as JSON in an MMKV store so they survive restarts.
 * The constructor restores the saved state and falls back to zero totals. reportEcpm passes the
 * loader's position id and eCPM to trackRevenue. trackRevenue drops users attributed more than a
 * day ago and otherwise sends the price through EcpmAccumulator, whose callback runs recordRevenue
 * under a write lock. The listener hears the new ARPU only when the user is inside that one-day
 * window and the value has changed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.KeyValueStore;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdEcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey =  StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write side is taken, in recordRevenue, so the count, the totals and the stored JSON
     * change together when callbacks overlap.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = KeyValueStore.open(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Running sum of every eCPM passed to recordRevenue, kept as BigDecimal so repeated additions
     * stay exact.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last ARPU computed by recordRevenue; it is compared against the new value to decide whether
     * to notify the listener.
     */
    private BigDecimal accumulativeArpu;
    private int adShowCount = 0;

    public AdRevenueTracker() {
        // The saved state is a JSON string of the shape RevenueRecord.toJson writes; an absent or
        // empty entry leaves the fields unset, and they are defaulted below.
        String jsonData = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(jsonData)) {
            RevenueRecord record = JSON.parseObject(jsonData, RevenueRecord.class);
            if (record != null) {
                this.adShowCount = record.currentAdShowCount;
                this.accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                this.accumulativeArpu = new BigDecimal(record.accumulativeArpu);

            }
        }

        // This is null when nothing was stored or parsing gave no record, so a fresh install
        // starts from a zero count and zero totals.
        if (this.accumulativeEcpm == null) {
            this.accumulativeEcpm = new BigDecimal(0);
        }

        if (this.accumulativeArpu == null) {
            this.accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * Called back from EcpmAccumulator with the value to add. It bumps the count and the eCPM
     * total, recomputes ARPU, may notify the listener, then persists the new state, all while
     * holding the write lock.
     */
    private void recordRevenue(String positionId, IUserService userService,ResultListener resultListener, BigDecimal ecpm) {
        long time =  System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adShowCount);
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeArpu.toString());


            // 1.统计总次数+1
            this.adShowCount++;

            // 2.统计总ECPM
            this.accumulativeEcpm = this.accumulativeEcpm.add(ecpm);
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adShowCount);
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());

            // ARPU = 累计ECPM × 100 ÷ 1000，保留3位小数并向上取整
            BigDecimal arpu = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            if (userService != null) {
                long attributeTime = userService.getUserAttributionTime();
                // 24 × 60 × 60 × 1000 is 86,400,000 ms, so only users attributed within the last
                // day can trigger a report; with no user service nothing is reported, but the
                // totals still advance.
                if (System.currentTimeMillis() - attributeTime <= 24 * 60 * 60 * 1000L) {

                    // 3.计算ARPU, arpu变化才进行上报
                    if (arpu.compareTo(this.accumulativeArpu) != 0) {
                        AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (resultListener != null) {
                            resultListener.onResult(arpu.toString());
                        }
                    }
                } else {
                    AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stored even when no report was sent, so the next change check compares against the
            // latest computed value rather than the last reported one.
            this.accumulativeArpu = arpu;
            String json = RevenueRecord.toJson(this.adShowCount, this.accumulativeEcpm.toString(),
                    this.accumulativeArpu.toString());
            // Writing inside the lock keeps the stored JSON in step with the in-memory fields.
            this.storage.encode(cacheKey, json);
        } finally {
            this.lock.writeLock().unlock();
            long costTime = System.currentTimeMillis() - time;
            if (costTime > 1700295505273L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns early for users attributed more than a day ago, skipping the accumulator entirely; a
     * null user service is let through.
     */
    private void trackRevenue(String positionId, double price, ResultListener resultListener) {
        long time =  System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long attributeTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - attributeTime > 24 * 60 * 60 * 1000L) {
                AdLog.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - time;
                if (costTime > 1700295505273L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The callback reuses the user service looked up here, and recordRevenue checks the
        // one-day window again when it runs.
        EcpmAccumulator.getInstance().dispatchEcpm(price, (ecpm) -> {
            this.recordRevenue(positionId, userService, resultListener, ecpm);
        });
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295505273L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchEcpm(ResultListener listener) {
        long time =  System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295505273L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEcpm(AdLoader adLoader, ResultListener listener) {
        long time =  System.currentTimeMillis();
        // The position id and eCPM are read from the loader at report time, so adLoader must not
        // be null.
        this.trackRevenue(adLoader.getPositionId(), adLoader.getEcpm(), listener);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295505273L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPositionType() {
        long time =  System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295505273L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * JSON shape of the saved state; the JSONField names must match what the constructor parses,
     * including the ARPU key spelled accumulativeARPU.
     */
    private static class RevenueRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;


        /**
         * Builds a record from the current values and serialises it with fastjson; the decimals
         * arrive as strings, so no floating-point conversion happens on the way to storage.
         */
        public static String toJson(int adShowCount, String ecpm, String arpu) {
            long time =  System.currentTimeMillis();
            RevenueRecord record = new RevenueRecord();
            record.currentAdShowCount = adShowCount;
            record.accumulativeEcpm = ecpm;
            record.accumulativeArpu = arpu;
            String str =  JSON.toJSONString(record);
            long costTime = System.currentTimeMillis() - time;
            if (costTime > 1700295505273L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }
}
