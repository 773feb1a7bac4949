/*
 * Fields are public and unvalidated, so any of them, bids included, is null when the reply omits
 * it; price stays text for the reader to parse.
 */
package unnamed;

import java.util.List;

/**
 * 自有服务器转发的 Sigmob 竞价应答（DeviceReportClient 按 JSON 解析）：请求 id、出价列表，无出价时的说明
 */
public class ApiResponse {
    public String id;
    public String message;
    public List<BidItem> bids;

    public static class BidItem {
        public List<PriceInfo> prices;

        public static class PriceInfo {
            public String price;
            public String currency;
            public String unit;
        }
    }
}
