package com.syvetor.basis.net.download.update;

import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;

import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;

/**
 * Where downloaded files live: a folder per parent name under the app's files, one file per version name.
 * As a start creator it puts a download under the default folder, named after its version.
 */
public class UpdateFileHelper implements DownloadRequestBuilder.StartCreator {
    private static final String DOWNLOAD_DIR = "downloads";

    private final String versionDir;

    public UpdateFileHelper(String versionDir) {
        this.versionDir = versionDir;
    }

    public static File getDirectory(String parentDir) {
        return new File(new File(AppContextHolder.getContext().getFilesDir(), DOWNLOAD_DIR), parentDir);
    }

    public static String getFileName(String versionDir) {
        return versionDir;
    }

    @Override
    public File create(DownloadTask task) {
        return new File(getDirectory(""), getFileName(versionDir));
    }
}
