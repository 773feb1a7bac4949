/*
 * Wraps another ContentItem and forwards every getter and both view callbacks to it, returning its
 * results unchanged. Around each forwarded call it reads the wall clock before and after, and when
 * the elapsed milliseconds exceed a fixed threshold it prints the duration joined with a string
 * from StringDecoder.decode. onClick also reports the click to SensorsDataAutoTrackHelper after
 * the wrapped item has handled it. The class keeps no state beyond the wrapped item, so calls may
 * come in any order and as often as needed.
 */
package unnamed;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentItem;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Implements both ContentImpressionHandler and ContentItem, so one instance can stand in wherever
 * the wrapped item was used, and the timing applies to whichever interface the caller goes
 * through.
 */
public class TimedContentInfo implements ContentImpressionHandler, ContentItem {
    /**
     * Target of every call in this class; it is never replaced after construction.
     */
    private final ContentItem wrapped;

    /**
     * No null check is made here, so a null item only fails with a NullPointerException on the
     * first forwarded call.
     */
    public TimedContentInfo(ContentItem wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public List<String> getSmallImageUrls() {
        // The start time is taken immediately before the forwarded call, so the measured span
        // covers only the wrapped item's work.
        long start = System.currentTimeMillis();
        List<String> result = wrapped.getSmallImageUrls();
        // currentTimeMillis follows the wall clock, so a clock change during the call can make
        // duration negative or too large; a negative value never passes the strictly-greater test
        // below.
        long duration = System.currentTimeMillis() - start;
        // The comparison is strict, so a duration exactly equal to the threshold prints nothing.
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The value is returned exactly as the wrapped item gave it; the timing branch never
        // changes it, including a null list.
        return result;
    }

    @Override
    public String getAppPackageName() {
        long start = System.currentTimeMillis();
        // If the wrapped getter throws, the exception leaves this method at once and no duration
        // is computed or printed; the same holds for every method here.
        String result = wrapped.getAppPackageName();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPermissionUrl() {
        long start = System.currentTimeMillis();
        String result = wrapped.getAppPermissionUrl();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPrivacyUrl() {
        long start = System.currentTimeMillis();
        String result = wrapped.getAppPrivacyUrl();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPublisher() {
        long start = System.currentTimeMillis();
        String result = wrapped.getAppPublisher();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppVersion() {
        long start = System.currentTimeMillis();
        String result = wrapped.getAppVersion();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAuthor() {
        long start = System.currentTimeMillis();
        String result = wrapped.getAuthor();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public int getCommentCount() {
        long start = System.currentTimeMillis();
        // The int from the wrapped item is kept as a primitive and returned as is, with no boxing
        // or range change.
        int result = wrapped.getCommentCount();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = wrapped.getLabel();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String result = wrapped.getTitle();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentType getType() {
        long start = System.currentTimeMillis();
        // The ContentType reference is passed through, so callers comparing it see the wrapped
        // item's own value.
        ContentType result = wrapped.getType();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUpdateTime() {
        long start = System.currentTimeMillis();
        String result = wrapped.getUpdateTime();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public int getVideoDuration() {
        long start = System.currentTimeMillis();
        // The wrapped item's value is returned unchanged; no unit conversion happens here.
        int result = wrapped.getVideoDuration();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long start = System.currentTimeMillis();
        // The boolean is returned as the wrapped item reports it, so download handling upstream is
        // unaffected by this wrapper.
        boolean result = wrapped.isNeedDownloadApp();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getThumbUrl() {
        long start = System.currentTimeMillis();
        String result = wrapped.getThumbUrl();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public int getPlayCounts() {
        long start = System.currentTimeMillis();
        int result = wrapped.getPlayCounts();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public long getScore() {
        long start = System.currentTimeMillis();
        // The score is a long both here and in the wrapped item, so nothing is truncated on the
        // way through.
        long result = wrapped.getScore();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Unlike getSmallImageUrls, this forwards to the wrapped item's getImageUrls; the two
        // lists come from separate calls.
        List<String> result = wrapped.getImageUrls();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getImage() {
        long start = System.currentTimeMillis();
        String result = wrapped.getImage();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        String result = wrapped.getBrandName();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHotWord() {
        long start = System.currentTimeMillis();
        String result = wrapped.getHotWord();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public InfoType getInfoType() {
        long start = System.currentTimeMillis();
        // The InfoType is forwarded as is; a null from the wrapped item comes back as null.
        InfoType result = wrapped.getInfoType();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Here the measured span covers both the wrapped click handling and the analytics call
        // that follows.
        long start = System.currentTimeMillis();
        // The wrapped handler runs first; if it throws, the click is neither tracked nor timed.
        wrapped.onClick(view);
        // SensorsData's helper records the click on this view, so each click that reaches this
        // line is reported once per call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The duration is taken after tracking, so time spent in the analytics call counts toward
        // the threshold.
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long start = System.currentTimeMillis();
        // Impressions are forwarded without any analytics call, so only the wrapped item's work is
        // timed here.
        wrapped.onImpression(view);
        long duration = System.currentTimeMillis() - start;
        // The same strict threshold applies as in the getters; a duration at or below it produces
        // no output.
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
