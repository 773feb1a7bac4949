/*
 * Adapts the download builder's listener to a DownloadCallback, passing each event straight
 * through with no filtering by silence or thread; the task argument is dropped from every call.
 */
package com.syvetor.basis.net.download.update;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;

/**
 * Hands a download's start, progress and end on to a {@link DownloadCallback}.
 */
public class DownloadProgressListener implements DownloadRequestBuilder.Listener {
    /**
     * Must not be null: every event calls it without a check.
     */
    private final DownloadCallback callback;

    public DownloadProgressListener(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(DownloadTask task) {
        callback.onDownloadStart();
    }

    @Override
    public void onProgress(DownloadTask task, long count, long total) {
        // count and total pass unchanged, so the callback must handle a total of zero or less
        // itself.
        callback.onDownloadProgress(count, total);
    }

    @Override
    public void onComplete(DownloadTask task, File file) {
        callback.onDownloadSuccess(file);
    }

    @Override
    public void onError(DownloadTask task, Throwable t) {
        callback.onDownloadError(t);
    }
}
