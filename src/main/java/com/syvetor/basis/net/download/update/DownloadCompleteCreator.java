package com.syvetor.basis.net.download.update;

import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;

import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;

/**
 * Opens the system installer for a downloaded update as soon as it is complete.
 */
public class DownloadCompleteCreator implements DownloadRequestBuilder.Listener {
    @Override
    public void onStart(DownloadTask task) {
    }

    @Override
    public void onProgress(DownloadTask task, long count, long total) {
    }

    @Override
    public void onComplete(DownloadTask task, File file) {
        AppContextHolder.install(file.getAbsolutePath(), AppContextHolder.getContext());
    }

    @Override
    public void onError(DownloadTask task, Throwable t) {
    }
}
