/*
 * Keeps one bid record per position type in a map, behind the instance lock that both synchronized
 * methods share. record updates the count and prices as bids come in, and getBaiduParams turns a
 * stored record into string parameters.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告位类型记下最近的竞价结果（胜出价、出价次数），竞价请求时带给广告网络
 */
public final class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, Record> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** 记下一次竞价结果 */
    public synchronized void record(int positionType, double price, boolean win) {
        Record record = records.get(positionType);
        if (record == null) {
            record = new Record();
            records.put(positionType, record);
        }
        // Every bid is counted, won or lost, while the last win price changes only when win is
        // true.
        record.bidCount++;
        if (win) {
            record.lastWinPrice = price;
        }
        // maxPrice starts at 0.0, so record(3, 1.5, false) followed by record(3, 2.0, true) leaves
        // count 2, last win 2.0 and max 2.0.
        record.maxPrice = Math.max(record.maxPrice, price);
    }

    /** 该广告位类型的竞价记录参数；没有记录或不是竞价时为 null */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        Record record = records.get(positionType);
        if (!bidding || record == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("last_win_price", String.valueOf(record.lastWinPrice));
        params.put("max_price", String.valueOf(record.maxPrice));
        params.put("bid_count", String.valueOf(record.bidCount));
        return params;
    }

    private static final class Record {
        double lastWinPrice;
        double maxPrice;
        int bidCount;
    }
}
