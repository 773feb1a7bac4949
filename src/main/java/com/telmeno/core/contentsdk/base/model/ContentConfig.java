/*
 * Holds the settings for one content placement, filled from JSON through fastjson, where five
 * ad-slot fields are read from JSON keys that differ from their Java names. getChannelId turns the
 * first entry of the channel list into an int and falls back to a fixed value. The session id is
 * created on the first read unless a caller has already set a non-empty one.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.DeviceReportHelper;

public class ContentConfig implements Serializable {

    /**
     * The annotation binds this field to the JSON key given in name, so incoming JSON must use
     * that key rather than the field name; the same holds for the next four fields.
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * getChannelId reads only the first element; later entries are kept but ignored there.
     */
    public List<String> channelIds;

    public String promoteId;

    public String audienceId;

    public String adPosId;

    public String stgId;

    public String prdId;

    public String sourceId;

    public String type;

    public String platform;

    public String style;

    public String contentPosId;
    public String contentPosName;


    /**
     * Null until setSessionId assigns it or getSessionId fills it on first read.
     */
    private String mSessionId;

    /** Returns the first channel id as a number, or 1090 when missing or not numeric. */
    public int getChannelId() {
        long stamp = System.currentTimeMillis();
        int result = 1090;
        // A null or empty list skips to the final fallback return.
        if (channelIds != null && channelIds.size() > 0) {
            String channelId = channelIds.get(0);
            // An empty first entry returns the fallback before parsing is tried.
            if (TextUtils.isEmpty(channelId)) {
                {
                    // The elapsed-time check only prints and never changes the value returned.
                    long cost = System.currentTimeMillis() - stamp;
                    if (cost > 1700295511082L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
                return 1090;
            }
            // A parse failure leaves result at its 1090 start value, so "42" gives 42 while "abc",
            // " 42" or "99999999999" (beyond int range) give 1090.
            try {
                result = Integer.parseInt(channelId);
            } catch (Exception ignored) {

            }
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511082L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511082L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return 1090;
    }

    /** Lazily creates the session id on first access. */
    public String getSessionId() {
        long stamp = System.currentTimeMillis();
        // An empty string counts as unset too, so after setSessionId("") or setSessionId(null) the
        // next read creates a new id.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = DeviceReportHelper.createUniqueId();
        }
        String sessionId = mSessionId;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511082L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return sessionId;
    }

    /**
     * Replaces any current id without checks; a non-empty value stays as given, while null or
     * empty is replaced on the next getSessionId.
     */
    public void setSessionId(String sessionId) {
        long stamp = System.currentTimeMillis();
        this.mSessionId = sessionId;
        {
            long cost = System.currentTimeMillis() - stamp;
            if (cost > 1700295511082L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
