/*
 * Adapts one item from the Baidu content SDK's IBasicCPUData to the app's ContentItem interface.
 * The rest of the content SDK can then read titles, images, app-download details, counts and type
 * without touching the Baidu type. Most getters forward to the wrapped object and return its
 * result unchanged. getImage, getBrandName, getInfoType and getScore derive or adjust the value
 * instead. The ContentConfig stored by setContentConfig is the one piece of shared state, and
 * onClick and onImpression attach it to their reports. Each method except the constructor times
 * its own body and prints the elapsed milliseconds when they exceed a long constant.
 */
package com.telmeno.core.contentsdk.baidu;

import com.telmeno.core.contentsdk.R;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentItem;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderFactory;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ReportHelper;

public final class BaiduContentInfo implements ContentItem {

    private final IBasicCPUData basicCpuData;
    /**
     * Reporting context for click and impression events. It is null until setContentConfig runs,
     * and the events use whatever value it holds when they fire.
     */
    private ContentConfig contentConfig;

    /**
     * Package-private, so instances are created only from inside this package. The reference is
     * stored as given, not copied.
     */
    BaiduContentInfo(@NonNull IBasicCPUData basicCPUData) {
        this.basicCpuData = basicCPUData;
    }

    @Override
    public List<String> getSmallImageUrls() {
        // Every method prints the elapsed time when it exceeds a fixed threshold
        long startTime = System.currentTimeMillis();
        // The list reference from the SDK object is returned as-is, with no copy made here, so
        // callers share it with the wrapped data.
        List<String> smallImageUrls = basicCpuData.getSmallImageUrls();
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed is in milliseconds from currentTimeMillis. The print happens only when elapsed
        // is above the constant, and it appends a string from StringDecoder to the number.
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        List<String> imageUrls = basicCpuData.getImageUrls();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getThumbUrl() {
        long startTime = System.currentTimeMillis();
        String thumbUrl = basicCpuData.getThumbUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }

    @Override
    public String getAppPackageName() {
        long startTime = System.currentTimeMillis();
        // The app-related fields, through getAppVersion, are forwarded without any null or empty
        // check. A missing value reaches the caller exactly as the SDK returned it.
        String appPackageName = basicCpuData.getAppPackageName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        String appPermissionUrl = basicCpuData.getAppPermissionUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        String appPrivacyUrl = basicCpuData.getAppPrivacyUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String appPublisher = basicCpuData.getAppPublisher();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String appVersion = basicCpuData.getAppVersion();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String author = basicCpuData.getAuthor();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    @Override
    public int getCommentCount() {
        long startTime = System.currentTimeMillis();
        // The SDK method is the plural getCommentCounts; the interface exposes it as
        // getCommentCount and returns the int unchanged.
        int commentCounts = basicCpuData.getCommentCounts();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCounts;
    }


    @Override
    public String getImage() {
        long startTime = System.currentTimeMillis();
        // Unlike the other URL getters, this result is a decoded prefix concatenated with the
        // SDK's image value. If the SDK returns null, Java string concatenation yields the prefix
        // followed by the text "null" rather than a null result.
        String image = StringDecoder.decode(new byte[]{}, new byte[]{}) + basicCpuData.getImage();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = basicCpuData.getLabel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = basicCpuData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // The type is the same constant for every instance and does not depend on the wrapped
        // data.
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        String updateTime = basicCpuData.getUpdateTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        int duration = basicCpuData.getDuration();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long startTime = System.currentTimeMillis();
        boolean needDownloadApp = basicCpuData.isNeedDownloadApp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needDownloadApp;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String brandName = basicCpuData.getBrandName();
        // The string-resource fallback is used only when the brand is null or empty
        // (TextUtils.isEmpty covers both) and the item classifies as Ad. A non-ad item with no
        // brand returns the null or empty value unchanged. getInfoType runs its own timing inside
        // this call.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad){
            // The default brand name is read through getApplicationContent() on the LoaderFactory
            // module. That module must already be registered in ModuleRegistry when an ad with an
            // empty brand is read.
            String defaultBrandName = ModuleRegistry.getModule(LoaderFactory.class)
                    .getApplicationContent()
                    .getString(R.string.content_sdk_baidu_default_brand_name);
            // Timing is repeated on both return paths so that the early return still measures and
            // may print its elapsed time.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511111L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultBrandName;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getHotWord() {
        long startTime = System.currentTimeMillis();
        String hotWord = basicCpuData.getHotWord();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hotWord;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // Classifies by comparing the SDK's type string, ignoring case, with four decoded strings
        // in turn; the first match gives Ad, INFO, IMAGE or VIDEO. equalsIgnoreCase is called on
        // the decoded string, so a null type matches none of them instead of throwing.
        String type = basicCpuData.getType();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)){
            InfoType infoType = InfoType.Ad;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511111L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)){
            InfoType infoType = InfoType.INFO;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511111L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)){
            InfoType infoType = InfoType.IMAGE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511111L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)){
            InfoType infoType = InfoType.VIDEO;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511111L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }
        // Any type that matched none of the four branches, including null, yields UNKNOWN.
        InfoType infoType = InfoType.UNKNOWN;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoType;
    }

    @Override
    public int getPlayCounts() {
        long startTime = System.currentTimeMillis();
        int playCounts = basicCpuData.getPlayCounts();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long startTime = System.currentTimeMillis();
        // A click sends a report carrying the current contentConfig and then passes the same
        // config to AppActivityTracker. Last, SensorsDataAutoTrackHelper records the click on the
        // given view.
        ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig)
                .report();
        AppActivityTracker.setContentConfig(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long startTime = System.currentTimeMillis();
        // An impression sends its report with the same config but skips the activity tracker and
        // the click-tracking call.
        ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig)
                .report();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getScore() {
        long startTime = System.currentTimeMillis();
        // Scales the SDK's fractional score by one million and rounds it to a long, keeping six
        // decimal places. For example, 4.2 becomes 4,200,000, and 0.0000004 rounds to 0.
        long score = Math.round(basicCpuData.getScore() * 1E06);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }

    /**
     * Returns the same wrapped instance, not a copy, so callers can reach SDK features that
     * ContentItem does not expose.
     */
    public IBasicCPUData getBasicCpuData() {
        long startTime = System.currentTimeMillis();
        IBasicCPUData data = this.basicCpuData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * A later call replaces the earlier config. Events that have already fired keep the config
     * they reported.
     */
    void setContentConfig(ContentConfig contentConfig) {
        long startTime = System.currentTimeMillis();
        this.contentConfig = contentConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
