/*
 * Keeps a daily running total of ad eCPM values in one shared instance, derives an accumulated
 * ARPU from that total, and saves the show count, total, ARPU and date as JSON in an MMKV store. A
 * report flows from reportEcpm, which reads the position id and eCPM from an AdLoader, through
 * trackEcpm and dispatchEcpm, which turn the double into a BigDecimal, to recordEcpm, which
 * updates the fields under a write lock. State is restored in the constructor and reset on the
 * first record whose saved date is not today. The listener receives the new ARPU text only when
 * the first-show check passes and the value has changed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.KeyValueStore;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 按天累计广告 ECPM 并换算 ARPU，结果持久化到 MMKV。
 */
public class EcpmAccumulator implements AdEcpmReporter {
    private static final String LOG_TAG = StringDecoder.decode(
            new byte[]{}
    ,
            new byte[]{}
    );
    /**
     * Holder idiom: the JVM initializes this nested class, and so builds INSTANCE, on the first
     * getInstance call, and class initialization is thread-safe.
     */
    private static class InstanceHolder {
        private final static EcpmAccumulator INSTANCE = new EcpmAccumulator();
    }

    /**
     * Returns the single shared instance; the finally block, repeated in most methods here, prints
     * the elapsed time only when it exceeds the fixed threshold.
     */
    public static EcpmAccumulator getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return InstanceHolder.INSTANCE;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    private static final String RESERVED_KEY = StringDecoder.decode(
            new byte[]{}
    ,
            new byte[]{}
    );
    private static final String DATE_KEY = StringDecoder.decode(
            new byte[]{}
    ,
            new byte[]{}
    );
    private static final String DATA_KEY = StringDecoder.decode(
            new byte[]{}
    ,
            new byte[]{}
    );
    /**
     * Only recordEcpm takes this lock, as a write lock, so the counter, total, ARPU, date and the
     * saved JSON all change together in one step.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();


    /**
     * isToday and isFirstShowToday compare formatted strings for equality, so two times count as
     * the same day exactly when this pattern formats them identically.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(
            new byte[]{}
    ,
            new byte[]{}
    ), Locale.getDefault());

    private final MMKV store = KeyValueStore.open(StringDecoder.decode(
            new byte[]{}
    ,
            new byte[]{}
    ));

    /**
     * Sum of every eCPM recorded since the last day reset, in the units the loader reports.
     */
    private BigDecimal accumulativeEcpm;

    /**
     * Last derived ARPU, computed as total times 100 divided by 1000, rounded up to three
     * decimals.
     */
    private BigDecimal accumulativeArpu;
    /**
     * Formatted date of the last record; null until a record is made or restored.
     */
    private String lastDate;
    private int showCount = 0;

    /**
     * Restores state from the stored JSON; an empty value or a null parse result leaves the fields
     * unset, while number text that BigDecimal cannot parse makes its constructor throw.
     */
    private EcpmAccumulator() {
        String string = store.getString(StringDecoder.decode(
                new byte[]{}
        ,
                new byte[]{}
        ),null);
        if (!TextUtils.isEmpty(string)) {
            CacheRecord cacheRecord = JSON.parseObject(string,CacheRecord.class);
            if (cacheRecord != null) {
                showCount = cacheRecord.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(cacheRecord.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(cacheRecord.accumulativeArpu);
                lastDate = cacheRecord.cacheDayArpu;
            }
        }
        // Guarantees non-null totals so recordEcpm can call add and compareTo without null checks.
        if (accumulativeEcpm == null) accumulativeEcpm = new BigDecimal(0);
        if (accumulativeArpu == null) accumulativeArpu = new BigDecimal(0);
    }

    /**
     * Converts the double through dispatchEcpm and hands it to recordEcpm synchronously on the
     * calling thread, so the listener fires before this returns.
     */
    private void trackEcpm(String code, double ecpm,ResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.dispatchEcpm(ecpm, onEcpm -> recordEcpm(code, listener, onEcpm));
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Runs one update: a day reset if needed, increment and add, ARPU derivation, an optional
     * callback, then saving. Steps happen in that order because the comparison needs the previous
     * ARPU.
     */
    private void recordEcpm(String code, ResultListener listener, BigDecimal ecpm1) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            lock.writeLock().lock();
            try {
                final String tag = LOG_TAG;
                AppLogger.logDebugChunked(tag, StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ) + code);
                AppLogger.logDebugChunked(tag, StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ) + ecpm1);


                //跨天后重新累计
                if (!isToday(lastDate)) {
                    // A null or empty lastDate also counts as not today, so the first record ever,
                    // or one after a missing save, starts from zero.
                    showCount = 0;
                    accumulativeEcpm = new BigDecimal(0);
                    accumulativeArpu = new BigDecimal(0);
                }

                AppLogger.logDebugChunked(tag, StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ) + showCount);


                AppLogger.logDebugChunked(tag, StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ) + accumulativeEcpm.toString());

                AppLogger.logDebugChunked(tag, StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ) + accumulativeArpu.toString());

                // Count and total are updated before the ARPU is derived, so the new eCPM is
                // included in this call's value.
                showCount++;
                accumulativeEcpm = accumulativeEcpm.add(ecpm1);
                AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                {}
                        ,
                        new byte[]{}
                ) + showCount);
                AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                {}
                        ,
                        new byte[]{}
                ) + accumulativeEcpm.toString());
                // Example: total 12.3456 gives 1234.56 after multiplying by 100, 1.23456 after
                // dividing by 1000, and 1.235 with scale 3 and RoundingMode.UP; a total of 0 gives
                // 0.000.
                BigDecimal divisor = BigDecimal.valueOf(1000L);
                final BigDecimal multiply = accumulativeEcpm.multiply(BigDecimal.valueOf(100L));
                final BigDecimal divide = multiply.divide(divisor,3, RoundingMode.UP);
                AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                {}
                        ,
                        new byte[]{}
                ) + divide.toString());
                // Evaluated after the day reset but before saving; it may also write DATE_KEY on
                // its first use.
                boolean isShowFirstToday = isFirstShowToday();
                if (isShowFirstToday) {
                    AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                    {}
                            ,
                            new byte[]{}
                    ));

                    //累计ARPU有变化时才回调
                    if (divide.compareTo(accumulativeArpu) != 0) {
                        AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                        {}
                                ,
                                new byte[]{}
                        ));
                        // Reached only when the new ARPU differs in value from the previous one;
                        // compareTo ignores scale, so a restored "0" against "0.000" does not
                        // fire. A null listener is allowed and only skips the callback.
                        if (listener != null) {
                            listener.onResult(divide.toString());
                        }
                    }
                } else {
                    // When the first-show check fails, no callback is made, but the totals below
                    // are still updated and saved.
                    AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                    {}
                            ,
                            new byte[]{}
                    ));
                }
                AppLogger.logDebugChunked(tag, StringDecoder.decode(new byte[]
                                {}
                        ,
                        new byte[]{}
                ));
                // The new value overwrites the old ARPU only after the comparison above has used
                // the old one.
                accumulativeArpu = divide;
                // Stamping today's date makes isToday true for later records on the same day,
                // which stops further resets.
                lastDate = dateFormat.format(System.currentTimeMillis());
                String info = CacheRecord.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), lastDate);

                // Saving inside the lock keeps the stored snapshot equal to the in-memory fields.
                store.putString(DATA_KEY,info);
            } finally {
                // Unlocking in finally releases the write lock even if logging, formatting or
                // saving throws.
                lock.writeLock().unlock();
            }

        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Returns false for null or empty input; otherwise returns whether the string equals today's
     * formatted date.
     */
    private boolean isToday(String lastDate2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(lastDate2)) return false;
            return lastDate2.equals(dateFormat.format(System.currentTimeMillis()));
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * If DATE_KEY is empty, stores today's date and returns true; an existing value is not changed
     * here, and the result is whether it equals today's formatted date.
     */
    private boolean isFirstShowToday() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String string = store.getString(DATE_KEY,null);
            if (TextUtils.isEmpty(string)) {
                store.putString(DATE_KEY,dateFormat.format(System.currentTimeMillis()));
                return true;
            }
            return string.equals(dateFormat.format(System.currentTimeMillis()));
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Returns the last derived, restored or zero ARPU; a day change does not reset it until the
     * next record.
     */
    public BigDecimal getAccumulativeArpu() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return accumulativeArpu;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    @Override
    public void fetchEcpm(ResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * A null loader is ignored and the listener is not called; the position id is used only in the
     * debug log.
     */
    @Override
    public void reportEcpm(AdLoader loader,ResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (loader == null) return;
            trackEcpm(loader.getPositionId(),loader.getEcpm(),listener);
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Returns the fixed position type 10 for callers of the AdEcpmReporter interface.
     */
    @Override
    public int getPositionType() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return 10;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Stored JSON shape; eCPM and ARPU are kept as strings so their BigDecimal digits and scale
     * survive the JSON round trip.
     */
    private static class CacheRecord {
        public static String toJson(int showCount1, String accumulativeEcpm1, String accumulativeArpu1,String lastDate) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                CacheRecord cacheRecord = new CacheRecord();
                cacheRecord.currentAdShowCount = showCount1;
                cacheRecord.accumulativeEcpm = accumulativeEcpm1;
                cacheRecord.accumulativeArpu = accumulativeArpu1;
                cacheRecord.cacheDayArpu = lastDate;
                return JSON.toJSONString(cacheRecord);
            } finally {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295505271L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(
                            new byte[]{}
                    ,
                            new byte[]{}
                    ));
                }
            }
        }

        /**
         * These JSON names fix the stored format read by the constructor; changing them would make
         * records already saved unreadable into these fields.
         */
        @JSONField(name = "cacheDayARPU")
         public String cacheDayArpu;
        @JSONField(name = "accumulativeEcpm")
         public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
         public String accumulativeArpu;
        /**
         * When this field is absent from stored JSON, it keeps Java's int default of 0.
         */
        @JSONField(name = "currentAdShowCount")
         public int currentAdShowCount;
    }


    /**
     * Receives the converted eCPM; dispatchEcpm calls it once, synchronously.
     */
    public interface EcpmCallback {
        void onEcpm(BigDecimal ecpm);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1; NaN
     * or infinite input makes it throw NumberFormatException before the callback runs.
     */
    public void dispatchEcpm(double ecpm, EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            callback.onEcpm(BigDecimal.valueOf(ecpm));
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505271L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                        new byte[]{}
                ,
                        new byte[]{}
                ));
            }
        }
    }

}
