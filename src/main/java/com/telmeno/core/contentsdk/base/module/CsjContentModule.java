package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.CacheSettings;

/** The Pangle (CSJ) content module: short videos and the info feed. */
public interface CsjContentModule extends SdkModule {
    void loadVideo(Activity activity, CacheSettings settings, ContentConfig config);

    void loadInfo(Context context, InfoCard infoCard, ContentConfig config);
}
