package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/** One item of an info feed, with what the list shows of it; told when it is shown and clicked. */
public interface ContentItem {
    List<String> getSmallImageUrls();

    List<String> getImageUrls();

    String getThumbUrl();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCount();

    String getImage();

    String getLabel();

    String getTitle();

    ContentType getType();

    String getUpdateTime();

    int getVideoDuration();

    boolean isNeedDownloadApp();

    String getBrandName();

    String getHotWord();

    InfoType getInfoType();

    int getPlayCounts();

    void onClick(View view);

    void onImpression(View view);

    long getScore();
}
