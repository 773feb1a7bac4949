package com.syvetor.basis.net.download.update;

import java.io.File;

import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;

/**
 * Puts an app update's package under the download folder, named after its version.
 */
public class DownloadStartCreator implements DownloadRequestBuilder.StartCreator {
    @Override
    public File create(DownloadTask task) {
        return new File(UpdateFileHelper.getDirectory(""), task.getFileName() + ".apk");
    }
}
