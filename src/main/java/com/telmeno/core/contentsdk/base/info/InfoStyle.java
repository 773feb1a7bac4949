package com.telmeno.core.contentsdk.base.info;

import androidx.annotation.NonNull;

import com.telmeno.core.contentsdk.base.ContentListener;

import java.util.List;

/** How the host shows an info feed: given the platform's source and the channels to show. */
public interface InfoStyle extends ContentListener {
    void onLoaded(@NonNull ContentFragmentProvider source, List<String> channelIds);
}
