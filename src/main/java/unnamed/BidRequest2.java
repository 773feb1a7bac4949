/*
 * Holds the JSON shape of an ad bid request as plain public fields, which fastjson writes out and
 * reads back using the name in each @JSONField rather than the Java field name. The root object
 * links one app, one device, a list of impressions, optional currencies and a request extension,
 * each modelled as a nested static class. Nothing here validates or fills fields except one
 * default on Device. Callers assign the public fields directly, and any field left unset stays
 * null, or 0 for the int fields.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Root of the request: the JSON keys id, imp, app, device, cur and ext map onto these fields. A
 * Java field can therefore be renamed without changing the output, while editing a name attribute
 * does change it.
 */
public class BidRequest2 {

    /** 此次请求的唯一标识符 */
    @JSONField(name = "id")
    public String id;

    /** 曝光对象数组 */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /** app 对象 */
    @JSONField(name = "app")
    public App app;

    /** device 对象 */
    @JSONField(name = "device")
    public Device device;

    /** 可接受的货币类型 */
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    /** 扩展字段 */
    @JSONField(name = "ext")
    public RequestExt ext;

    /**
     * Describes the requesting device. Each new instance starts with os already set from a
     * StringDecoder call, and every other field starts unset. The int fields width, h and
     * connectionType are still written, as 0, when never assigned.
     */
    public static class Device {

        /** 设备唯一编号 */
        @JSONField(name = "didmd5")
        public String didMd5;

        /** IPv6 地址 */
        @JSONField(name = "ipv6")
        public String ipv6;

        /** IPV4地址 */
        @JSONField(name = "ip")
        public String ip;

        /** 设备GAID */
        @JSONField(name = "ifa")
        public String ifa;

        /** 设备GAID 的 MD5 */
        @JSONField(name = "ifamd5")
        public String ifaMd5;

        /** 设备的系统 */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        /** 设备的系统版本号 */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        /** 设备型号 */
        @JSONField(name = "model")
        @Nullable
        public String model;

        /** 设备制造商 */
        @JSONField(name = "make")
        @Nullable
        public String make;

        /** 设备类型 */
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        /** 屏幕宽度,像素 */
        @JSONField(name = "w")
        public int width;

        /** 屏幕高度,像素 */
        @JSONField(name = "h")
        public int h;

        /** User-Agent */
        @JSONField(name = "ua")
        public String userAgent;

        /** 设备语言 */
        @JSONField(name = "language")
        @Nullable
        public String language;

        /** 网络连接类型 */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * Optional location block; by default fastjson leaves a null field out of the output
         * rather than writing null. Latitude and longitude are Strings, so whatever text is set is
         * sent as a JSON string.
         */
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "ext")
        public DeviceExt ext;

        /** 设备的地理位置 */
        public static class Geo {
            /** 经度 */
            @JSONField(name = "long")
            public String lon;
            /** 纬度 */
            @JSONField(name = "lat")
            public String lat;
            /** 国家 */
            @JSONField(name = "country")
            public String country;
        }

        /**
         * Extra device fields written under the device's ext key, using the snake_case JSON names
         * given on each field.
         */
        public static class DeviceExt {

            /** OAID */
            @JSONField(name = "oaid")
            public String oaid;

            /** 安卓ID */
            @JSONField(name = "android_id")
            public String androidId;

            /** 时区 */
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }
    }

    /** 曝光对象 */
    public static class Impression {

        /** 此impression的唯一标识符 */
        @JSONField(name = "id")
        public String id;

        /** tag ID */
        @JSONField(name = "tagid")
        public String tagId;

        /** 此impression的bid底价货币类型 */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        /** 视频对象 */
        @JSONField(name = "video")
        @Nullable
        public Video video;

        /** 视频广告参数 */
        public static class Video {
            /** 视频宽度,像素 */
            @JSONField(name = "w")
            public int width;

            /** 视频高度,像素 */
            @JSONField(name = "h")
            public int height;

            /** 视频最小时长 */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            /** 视频最大时长 */
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    /**
     * Identifies the app sending the request. Only name is marked nullable, though id and bundle
     * are just as unset until assigned.
     */
    public static class App {
        /** app_id */
        @JSONField(name = "id")
        public String id;
        /** app包名 */
        @JSONField(name = "bundle")
        public String bundle;
        /** 应用名称 */
        @JSONField(name = "name")
        @Nullable
        public String name;
    }

    /**
     * Request-level extension. Its flags are boxed Boolean, so null, which fastjson omits by
     * default, can be told apart from an explicit false.
     */
    public static class RequestExt {

        /** 唯一标识ID */
        @JSONField(name = "buyer_id")
        public String buyerId;

        /** 是否安装微信 */
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        /** OpenSDK 版本 */
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String opensdkVer;

        /** 是否支持开屏缩放 */
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;

        /** 是否支持 h265 */
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

    }
}
