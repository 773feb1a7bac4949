/*
 * Plain data model for an ad bid request that fastjson writes and reads under the short keys given
 * in each @JSONField, so the Java field names can change freely while the name values fix the wire
 * format. A request holds one App, one Device with its nested Geo, and a list of Impression slots,
 * plus a token and the test and auction-type integers. Nothing here validates or fills values,
 * except the default given to the device os field.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    /**
     * Renaming a Java field leaves the JSON unchanged, but editing a name value here changes the
     * key that is written and read.
     */
    @JSONField(
            name = "id"
    )
    public String requestId;
    /**
     * One request can carry several impressions, each describing its own ad slot.
     */
    @JSONField(
            name = "imp"
    )
    public List<Impression> impressions;
    @JSONField(
            name = "app"
    )
    public App app;
    @JSONField(
            name = "device"
    )
    public Device device;
    @JSONField(
            name = "sdktoken"
    )
    public String sdkToken;
    /**
     * Primitive ints default to 0, so a request whose test and auction-type fields are never set
     * is written with both as 0.
     */
    @JSONField(
            name = "test"
    )
    public int testMode;
    @JSONField(
            name = "at"
    )
    public int auctionType;

    /**
     * Describes the calling application; only name is marked as possibly null.
     */
    public static class App {
        @JSONField(
                name = "id"
        )
        public String id;
        @JSONField(
                name = "name"
        )
        @Nullable
        public String name;
        @JSONField(
                name = "bundle"
        )
        public String bundle;
        @JSONField(
                name = "ver"
        )
        public String version;
        @JSONField(
                name = "orientation"
        )
        public int orientation;
    }

    /**
     * Each Impression is one ad slot identified by id and placementid; the floor currency and the
     * display manager name and version are plain strings.
     */
    public static class Impression {
        @JSONField(
                name = "id"
        )
        public String id;
        @JSONField(
                name = "placementid"
        )
        public String placementId;
        @JSONField(
                name = "bidfloorcur"
        )
        public String bidFloorCurrency;
        @JSONField(
                name = "displaymanager"
        )
        public String displayManager;
        @JSONField(
                name = "displaymanagerver"
        )
        public String displayManagerVersion;
    }

    /**
     * Several identifiers appear both raw and as a separate md5 field (oaid, dpid, imei); nothing
     * here computes the hash, so callers must fill each field of a pair themselves.
     */
    public static class Device {
        @JSONField(
                name = "oaid"
        )
        public String oaid;
        @JSONField(
                name = "oaidmd5"
        )
        public String oaidMd5;
        @JSONField(
                name = "ifa"
        )
        public String advertisingId;
        @JSONField(
                name = "connectiontype"
        )
        public int connectionType;
        /**
         * w/h and the screen width/height fields below are independent, and nothing here keeps
         * them consistent.
         */
        @JSONField(
                name = "w"
        )
        public int width;
        @JSONField(
                name = "h"
        )
        public int height;
        @JSONField(
                name = "devicetype"
        )
        public int deviceType;
        @JSONField(
                name = "ua"
        )
        public String userAgent;
        @JSONField(
                name = "ip"
        )
        public String ip;
        @JSONField(
                name = "ipv6"
        )
        public String ipv6;
        @JSONField(
                name = "dpid"
        )
        public String dpid;
        @JSONField(
                name = "dpidmd5"
        )
        public String dpidMd5;
        @JSONField(
                name = "make"
        )
        @Nullable
        public String make;
        @JSONField(
                name = "model"
        )
        @Nullable
        public String model;
        /**
         * The only field with a non-null default: it is decoded when each Device is constructed,
         * so every new Device carries it unless a caller overwrites it.
         */
        @JSONField(
                name = "os"
        )
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(
                name = "osv"
        )
        @Nullable
        public String osVersion;
        @JSONField(
                name = "brand"
        )
        @Nullable
        public String brand;
        @JSONField(
                name = "mccmnc"
        )
        @Nullable
        public String mccMnc;
        @JSONField(
                name = "imei"
        )
        public String imei;
        @JSONField(
                name = "imeimd5"
        )
        public String imeiMd5;
        @JSONField(
                name = "timezone"
        )
        public String timeZone;
        @JSONField(
                name = "scrennwidth"
        )
        public int screenWidth;
        @JSONField(
                name = "screenheight"
        )
        public int screenHeight;
        @JSONField(
                name = "language"
        )
        @Nullable
        public String language;
        @JSONField(
                name = "geo"
        )
        public Geo geo;

        /**
         * Latitude, longitude and accuracy are kept as strings, so they are written as JSON
         * strings rather than numbers.
         */
        public static class Geo {
            @JSONField(
                    name = "lat"
            )
            public String latitude;
            @JSONField(
                    name = "lon"
            )
            public String longitude;
            @JSONField(
                    name = "accuracy"
            )
            public String accuracy;
        }
    }
}
