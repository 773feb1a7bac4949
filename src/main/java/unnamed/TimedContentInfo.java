package unnamed;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TimedContentInfo implements ContentImpressionHandler, com.telmeno.core.contentsdk.base.info.illIIl {
    private final com.telmeno.core.contentsdk.base.info.illIIl wrapped;

    public TimedContentInfo(com.telmeno.core.contentsdk.base.info.illIIl wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public List<String> II1i() {
        long start = System.currentTimeMillis();
        List<String> result = wrapped.II1i();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPackageName() {
        long start = System.currentTimeMillis();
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
        int result = wrapped.getVideoDuration();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean i1l111II() {
        long start = System.currentTimeMillis();
        boolean result = wrapped.i1l111II();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String illIIl() {
        long start = System.currentTimeMillis();
        String result = wrapped.illIIl();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public int l11i() {
        long start = System.currentTimeMillis();
        int result = wrapped.l11i();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public long l1I1() {
        long start = System.currentTimeMillis();
        long result = wrapped.l1I1();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> lIIIiiI() {
        long start = System.currentTimeMillis();
        List<String> result = wrapped.lIIIiiI();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String lIii1i() {
        long start = System.currentTimeMillis();
        String result = wrapped.lIii1i();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String lIilIlI1() {
        long start = System.currentTimeMillis();
        String result = wrapped.lIilIlI1();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String li1llI1ll() {
        long start = System.currentTimeMillis();
        String result = wrapped.li1llI1ll();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public InfoType ll1l11l() {
        long start = System.currentTimeMillis();
        InfoType result = wrapped.ll1l11l();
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
        long start = System.currentTimeMillis();
        wrapped.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long start = System.currentTimeMillis();
        wrapped.onImpression(view);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700295504846L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
