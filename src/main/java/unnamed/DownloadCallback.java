package unnamed;

import java.io.File;

/**
 * Hears one download from start to end, on the main thread.
 */
public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(long count, long total);

    void onDownloadSuccess(File file);

    void onDownloadError(Throwable t);
}
