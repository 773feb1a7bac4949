/*
 * Builds one feed list item as a RelativeLayout and fills it from a TimedContentInfo. bindData
 * copies the title, label, duration, image URLs, author and time text into fields, sets up ad-only
 * click handlers and layouts, then calls refreshViews to push those fields into the child views.
 * refreshViews shows either a row of three images or one big image, and shows or hides each text
 * view depending on whether its text is empty. applyTheme sets colours and text sizes on the same
 * views and does not depend on bindData. The constructors inflate the layout and look up every
 * child view, so the other methods assume initViews has already run.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TimedContentInfo;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    /**
     * These cached display values are written by bindData and read only by refreshViews, so a new
     * item shows only after refreshViews runs.
     */
    private String title;
    /**
     * An image slot holding an empty string means that slot is unused; refreshViews checks only
     * the mid and right slots to choose its layout.
     */
    private String leftImageUrl;
    private String midImageUrl;
    private String rightImageUrl;
    private String label;
    private String videoDuration;
    private String author;
    private String updateTimeText;
    /**
     * Chooses the ad branch in bindData and whether refreshViews shows the video play icon and
     * duration.
     */
    private InfoType infoType;
    /**
     * Inflated with attachToRoot true, so inflate returns this view itself and colouring itemView
     * colours the whole item.
     */
    private View itemView;
    private TextView topText;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView rightImage;
    private ImageView bigImage;
    private ImageView videoPlayIcon;
    private TextView videoDurationText;
    private View bottomLayout;
    private TextView labelText;
    private TextView explainText;
    private TextView explainText2;

    private View appDownloadLayout;
    private TextView appNameText;
    private TextView appVersionText;
    private TextView privacyLinkText;
    private TextView permissionLinkText;
    private TextView appPublisherText;
    private ImageView adLogoImage;
    /**
     * Ages are measured in seconds, using 30-day months and 365-day years, so the month and year
     * counts in formatUpdateTime are approximate.
     */
    private static final long yearSeconds = TimeUnit.DAYS.toSeconds(365);
    private static final long monthSeconds = TimeUnit.DAYS.toSeconds(30);
    private static final long daySeconds = TimeUnit.DAYS.toSeconds(1);
    private static final long hourSeconds = TimeUnit.HOURS.toSeconds(1);
    private static final long minuteSeconds = TimeUnit.MINUTES.toSeconds(1);
    /**
     * Every constructor ends in the three-argument one, so initViews runs exactly once for each
     * instance.
     */
    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Applies the cached fields to the views. Example: two images give mid = "b" and right = "",
     * so the else branch hides the row and loads only the left URL into the big image.
     */
    private void refreshViews() {
        long startTime = System.currentTimeMillis();
        boolean isVideo = (InfoType.VIDEO == infoType);
        setTextOrHide(topText, title);
        // The three-image row needs both mid and right to be non-empty, so a two-image list falls
        // through to the big-image branch.
        if(!TextUtils.isEmpty(midImageUrl) && !TextUtils.isEmpty(rightImageUrl)) {
            loadImage(leftImage, leftImageUrl);
            loadImage(midImage, midImageUrl);
            loadImage(rightImage, rightImageUrl);
            bigImage.setVisibility(GONE);
        }else {
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
            loadImage(bigImage, leftImageUrl);
        }
        // The play icon and duration appear only for VIDEO items; the duration text is still set
        // while it is hidden.
        videoPlayIcon.setVisibility(isVideo ? VISIBLE : GONE);

        videoDurationText.setVisibility(isVideo ? VISIBLE : GONE);
        videoDurationText.setText(videoDuration);
        // The label, author and time text are hidden whenever they are empty, so an item without
        // an author keeps no stale text on screen.
        setTextOrHide(labelText, label);
        setTextOrHide(explainText, author);
        setTextOrHide(explainText2, updateTimeText);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 初始化 UI 组件
     * @param context
     */
    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();
        // Inflating into this view with attachToRoot true makes the layout's children direct
        // children of this RelativeLayout.
        itemView = ((LayoutInflater)context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                new byte[]{}))).inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        // The lookups below fill the view fields that refreshViews, bindData and applyTheme use;
        // the helper methods still check for a null result.
        topText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayIcon = itemView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = itemView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogoImage = itemView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainText2 = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = itemView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        appPublisherText = itemView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing for a null view. Visibility is set on both branches, so a view that an earlier
     * bind hid shows again once text arrives.
     */
    private void setTextOrHide(TextView textView, String text) {
        long startTime = System.currentTimeMillis();
        if(textView==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504844L) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // TextUtils.isEmpty treats a null string the same as "", so both hide the view.
        if(TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        }else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the URL in a separate activity, using the Intent action returned by the call. Any
     * failure, such as no activity being able to handle the Intent, is logged and dropped, so a
     * tap never crashes the item.
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();
        try {
            Intent appPrivacyIntent = new Intent();
            appPrivacyIntent.setData(Uri.parse(url));
            appPrivacyIntent.setAction(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            // The activity is started from this view's context, not from any caller-supplied one.
            getContext().startActivity(appPrivacyIntent);
        } catch (Throwable e) {
            DebugLog.logThrowable(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same rules as setTextOrHide: a null view does nothing, an empty URL hides the
     * image, and any other URL shows it and loads it.
     */
    private void loadImage(ImageView imageView, String url) {
        long startTime = System.currentTimeMillis();
        if(imageView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504844L) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        }else {
            imageView.setVisibility(VISIBLE);
            // Glide.with(imageView) ties the request to the view's lifecycle, and into() replaces
            // any earlier request still pending on the same view.
            Glide.with(imageView).load(url).into(imageView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for showing an item. A null item returns before any field or view changes, so
     * the previous item stays on screen.
     */
    public void bindData(TimedContentInfo timedContentInfo) {
        long startTime = System.currentTimeMillis();
        if(timedContentInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504844L) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        infoType = timedContentInfo.getInfoType();
        title = timedContentInfo.getTitle();
        label = timedContentInfo.getLabel();
        // The duration is formatted for every type, but refreshViews shows it only for VIDEO.
        videoDuration = formatDuration(timedContentInfo.getVideoDuration());
        List<String> picList = timedContentInfo.getSmallImageUrls();
        List<String> largePicList = timedContentInfo.getImageUrls();

        // Image source priority: the large list if it has exactly 1 to 3 entries, then the small
        // list under the same rule, then the single getImage URL. Example: a large list of 4 and a
        // small list of 3 use the small list.
        if( largePicList != null && largePicList.size() == 1 ) {
            leftImageUrl = largePicList.get(0);
            midImageUrl="";
            rightImageUrl = "";
        }else if(largePicList != null && largePicList.size() == 2){
            leftImageUrl = largePicList.get(0);
            midImageUrl = largePicList.get(1);
            rightImageUrl = "";
        } else if(largePicList != null && largePicList.size() == 3){
            leftImageUrl = largePicList.get(0);
            midImageUrl = largePicList.get(1);
            rightImageUrl = largePicList.get(2);
        }else if(picList != null && picList.size() == 1) {
            leftImageUrl = picList.get(0);
            midImageUrl="";
            rightImageUrl = "";
        } else if(picList !=null && picList.size() == 2) {
            leftImageUrl = picList.get(0);
            midImageUrl = picList.get(1);
            rightImageUrl = "";
        }else if(picList !=null && picList.size() == 3) {
            leftImageUrl = picList.get(0);
            midImageUrl = picList.get(1);
            rightImageUrl = picList.get(2);
        }else {
            leftImageUrl = timedContentInfo.getImage();
            midImageUrl="";
            rightImageUrl = "";
        }

        // Ad items take the brand name as author, with a fixed fallback string, and a fixed time
        // text. The listeners below are replaced on each ad bind.
        if(infoType == InfoType.Ad) {
            String author = timedContentInfo.getBrandName();
            if(TextUtils.isEmpty(author)) {
                author = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            this.author = author;
            updateTimeText = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            adLogoImage.setVisibility(VISIBLE);
            // The ad logo and explainText2 both open the same fixed URL when tapped.
            adLogoImage.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long startTime = System.currentTimeMillis();
                    openUrl(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504843L) {
                        System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
            explainText2.setClickable(true);
            explainText2.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long startTime = System.currentTimeMillis();
                    openUrl(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504843L) {
                        System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The download panel and the bottom author/time bar take the same place: exactly one
            // of them is visible, chosen by isNeedDownloadApp.
            bottomLayout.setVisibility(timedContentInfo.isNeedDownloadApp() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(timedContentInfo.isNeedDownloadApp() ? VISIBLE : GONE);
            appNameText.setText(timedContentInfo.getBrandName());
            // The version text is a fixed prefix followed by the app version.
            appVersionText.setText(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})
                    + timedContentInfo.getAppVersion());
            appPublisherText.setText(timedContentInfo.getAppPublisher());
            // The privacy and permission listeners capture this call's item, so a tap opens the
            // URLs of the most recently bound ad.
            privacyLinkText.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long startTime = System.currentTimeMillis();
                    openUrl(timedContentInfo.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504843L) {
                        System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });

            permissionLinkText.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    long startTime = System.currentTimeMillis();
                    openUrl(timedContentInfo.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504843L) {
                        System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }else {
            // Non-ad items restore the bottom bar and hide the ad-only views that an earlier ad
            // bind may have shown.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogoImage.setVisibility(GONE);
            // INFO and IMAGE items show a relative update time and VIDEO items show a play count.
            // Any other type leaves author and updateTimeText as the previous bind set them.
            if (infoType == InfoType.INFO) {
                author = timedContentInfo.getAuthor();
                updateTimeText = formatUpdateTime(timedContentInfo.getUpdateTime());
            }else if(infoType == InfoType.IMAGE ) {
                //图集
                author = timedContentInfo.getAuthor();
                updateTimeText = formatUpdateTime(timedContentInfo.getUpdateTime());
            } else if(infoType == InfoType.VIDEO) {
                author = timedContentInfo.getAuthor();
                updateTimeText = formatPlayCount(timedContentInfo.getPlayCounts());

            }
        }
        // Must run after every field above is set, because refreshViews reads only the fields.
        refreshViews();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes only colours, text sizes and the ad logo's scale, never content or visibility, so it
     * can be called before or after bindData.
     */
    public void applyTheme(int bgColor, int fontSize) {
        long startTime = System.currentTimeMillis();
        // The colour was a hidden string (empty, which parseColor refuses): a placeholder colour of this module
        int lightTextColor = getResources().getColor(R.color.content_sdk_text_light);
        // Both colours start from the light resource colour. Only an exact match with Color.WHITE
        // changes them to black for primary text and gray for secondary text, so an off-white
        // background keeps the light colours.
        int primaryTextColor = lightTextColor;
        if(bgColor == Color.WHITE){
            primaryTextColor = Color.BLACK;
        }
        if(bgColor == Color.WHITE){
            lightTextColor = Color.GRAY;
        }

    // itemView is this view, so this sets the background of the whole item.
    itemView.setBackgroundColor(bgColor);
        topText.setTextColor(primaryTextColor);
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        bottomLayout.setBackgroundColor(bgColor);
        explainText.setTextColor(lightTextColor);
        // Secondary text is 4sp smaller than the given size. Example: fontSize 18 gives a title of
        // 18sp, explain texts of 14sp and a label of 12sp.
        explainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 4);
        explainText2.setTextColor(lightTextColor);
        explainText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 4);

        appDownloadLayout.setBackgroundColor(bgColor);
        appNameText.setTextColor(primaryTextColor);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        appVersionText.setTextColor(primaryTextColor);
        appVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        privacyLinkText.setTextColor(primaryTextColor);
        privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        permissionLinkText.setTextColor(primaryTextColor);
        permissionLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        appPublisherText.setTextColor(primaryTextColor);
        appPublisherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // The label gets a size only; its colour is never changed here.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 6);

        // Only 13, 18 and 23 rescale the ad logo, to 0.7, 1.0 and 1.5 times. Any other size keeps
        // the scale from the last matching call.
        switch (fontSize) {
            case 13:
                adLogoImage.setScaleX(0.7f);
                adLogoImage.setScaleY(0.7f);
                break;
            case 18:
                adLogoImage.setScaleX(1.0f);
                adLogoImage.setScaleY(1.0f);
                break;
            case 23:
                adLogoImage.setScaleX(1.5f);
                adLogoImage.setScaleY(1.5f);
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a prefix string, then the count. Counts under 10000 are shown in full and negative
     * counts show 0. Larger counts are shown in units of ten thousand, with one truncated extra
     * digit after a separator string, and end with a suffix string.
     */
    private String formatPlayCount(int num) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        if(num < 0) {
            sb.append(0);
        }else if( num < 10000) {
            sb.append(num);
        }else {
            // Example: 123456 appends 12; the remainder 3456 is positive, so the separator and
            // 3456 / 1000 = 3 follow, then the suffix. Exactly 20000 leaves remainder 0, so the
            // result is 2 followed directly by the suffix.
            sb.append(num / 10000);
            num = num % 10000;
            // Any positive remainder adds the extra digit, even one under 1000: 10500 gives 1,
            // then the separator, then 0.
            if(num > 0) {
                sb.append(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                sb.append(num / 1000);
            }
            sb.append(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 视频时长
     * @param duration 单位秒
     * @return 分钟：秒
     */
    private String formatDuration(int duration) {
        long startTime = System.currentTimeMillis();
        // Minutes are not wrapped into hours. Example: 3725 seconds gives minutes 62 and seconds
        // 5. A negative input gives negative parts, because Java's % keeps the dividend's sign.
        int seconds = duration % 60;
        int minutes = duration / 60;
        String result = String.format(Locale.getDefault(),
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), minutes, seconds);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504844L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Turns a timestamp string into an age label. The raw string is returned when parsing fails,
     * when the input is null, or when the parsed time lies in the future.
     */
    private String formatUpdateTime(String updateTime) {
        long startTime = System.currentTimeMillis();
        try {
            // A new formatter is made on each call, so no SimpleDateFormat is shared between
            // calls; Locale.US keeps parsing independent of the device language.
            final SimpleDateFormat sdf =
                    new SimpleDateFormat(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), Locale.US);
            Date date = sdf.parse(updateTime);
            if(null == date) {
                return updateTime;
            }
            long time = date.getTime();
            long now = System.currentTimeMillis();
            if(now < time) {
                return updateTime;
            }

            // The age is truncated to whole seconds and then checked against rising thresholds.
            // The first threshold it falls under picks the unit, and the count is truncated again.
            long diffTime = (now - time) / 1000;
            // Anything under one minute returns a fixed string with no number.
            if(diffTime < minuteSeconds) {
                return com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if(diffTime < hourSeconds) {
                return (int)(diffTime / minuteSeconds) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if(diffTime < daySeconds) {
                // Example: 90 minutes is 5400 s, which is at least 3600 and under 86400, so it
                // returns 5400 / 3600 = 1 followed by the hour suffix.
                return (int)(diffTime / hourSeconds) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if(diffTime < monthSeconds) {
                return (int)(diffTime / daySeconds) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if(diffTime < yearSeconds) {
                // Example: 45 days is 3,888,000 s, which is under the 31,536,000 s year, so the
                // result is 3,888,000 / 2,592,000 = 1 month.
                return (int)(diffTime / monthSeconds) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
            return (int)(diffTime / yearSeconds) + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        }catch (Throwable e) {
            return updateTime;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504844L) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }
}
