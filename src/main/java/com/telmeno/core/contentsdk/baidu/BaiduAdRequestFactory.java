/*
 * Builds request objects for the Baidu mobads CPU SDK from an InfoCard's display settings, a
 * ContentConfig and a channel id string, and hands some of those settings straight back to
 * callers. buildAdRequest and buildWebAdRequestParam both set the user id from
 * BaiduIdHelper.getOrCreateUniqueId and take landing-page dark mode from settings.isClickable().
 * The native request also picks its font through getFontSize and adds channel-specific fields
 * through getChannelId. The three fields are set once in the constructor and only read afterwards,
 * so one factory can serve repeated requests.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.AdListener;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

final class BaiduAdRequestFactory {

    private final InfoCard settings;
    private final ContentConfig config;
    /**
     * Kept as raw text; getChannelId parses it again on every call instead of caching the number.
     */
    private final String channelId;


    BaiduAdRequestFactory(@NonNull InfoCard settings, @NonNull ContentConfig config, @NonNull String channelId) {
        this.settings = settings;
        this.config = config;
        this.channelId = channelId;
    }

    /**
     * Reads the same settings.isClickable() value that both build methods pass to setLpDarkMode,
     * so it always agrees with the requests built here.
     */
    boolean isDarkMode() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean darkMode = settings.isClickable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return darkMode;
    }

    CPUAdRequest buildAdRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder()
                .setCustomUserId(BaiduIdHelper.getOrCreateUniqueId())
                .setLpFontSize(getFontSize()) // 落地页字体模式
                .setLpDarkMode(settings.isClickable()); // 落地页夜间模式，true：夜间模式，false：日间模式
        // A channel id that does not parse comes back as 1090, so it takes the list-scene branch
        // below: for example "abc" gives 1090, which gives setListScene(19), while "1080" gives
        // the city branch.
        int cid = getChannelId();
        if (cid == 1080) { // 本地频道：传入城市信息
            builder.setCityIfLocalChannel(settings.getSubtitle());
        } else if (cid == 1090) {
            builder.setListScene(19);
        }

        // TextUtils.isEmpty treats null as empty, so a null or "" title leaves the builder's own
        // sub-channel default in place.
        if (!TextUtils.isEmpty(settings.getTitle())) {
            builder.setSubChannelId(settings.getTitle());
        }

        CPUAdRequest cpuAdRequest = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuAdRequest;
    }

    ContentConfig getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentConfig contentConfig = config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentConfig;
    }

    /**
     * Unlike buildAdRequest, this always uses REGULAR font and always passes the city, whatever
     * the channel id is.
     */
    CPUWebAdRequestParam buildWebAdRequestParam() {
        long currentTimeMillis = System.currentTimeMillis();
        String customUserId = BaiduIdHelper.getOrCreateUniqueId();
        boolean isDarkMode = settings.isClickable();
        String city = settings.getSubtitle();
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(customUserId)
                .setLpFontSize(CpuLpFontSize.REGULAR) // 落地页字体模式
                .setLpDarkMode(isDarkMode)// 落地页夜间模式，true：夜间模式，false：日间模式
                .setCityIfLocalChannel(city);

        if (!TextUtils.isEmpty(settings.getTitle())) {
            builder.setSubChannelId(settings.getTitle());
        }

        CPUWebAdRequestParam cpuWebAdRequestParam = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuWebAdRequestParam;
    }

    /**
     * Returns the card's page size unchanged; no range check is made here.
     */
    int getAdCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int pageSize = settings.getPageSize();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageSize;
    }

    /**
     * SMALL and LARGE map by name; every other text size falls through to REGULAR.
     */
    CpuLpFontSize getFontSize() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuLpFontSize cpuLpFontSize;
        switch (settings.getTextSize()) {
            case SMALL:
                cpuLpFontSize = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                cpuLpFontSize = CpuLpFontSize.LARGE;
                break;
            default:
                cpuLpFontSize = CpuLpFontSize.REGULAR;
                break;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuLpFontSize;
    }

    /**
     * Returns the AdListener from settings.getHandler(), not platform data.
     */
    AdListener getPlatformInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener handler = settings.getHandler();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Reads sourceId straight from the config object given to the constructor.
     */
    String getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceId = config.sourceId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    /**
     * The catch covers any exception from parseInt, so null, empty, non-numeric or
     * out-of-int-range text all give 1090; for example "1080" gives 1080 and "" gives 1090.
     */
    int getChannelId() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            int parsed = Integer.parseInt(channelId);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511114L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsed;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511114L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
    }

    /**
     * Returns settings.getTimeout() unchanged, whatever the method name suggests.
     */
    int getAdStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        int timeout = settings.getTimeout();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

}
