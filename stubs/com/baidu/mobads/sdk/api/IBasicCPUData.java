/* Stand-in for the Baidu mobads SDK content feed (com.baidu.mobads): written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import java.util.List;

/** One item of the content feed. */
public interface IBasicCPUData {

    String getType();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getImage();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getLabel();

    String getHotWord();

    String getBrandName();

    int getCommentCounts();

    int getPlayCounts();

    int getDuration();

    double getScore();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();
}
