/*
 * Shows a short toast from the app context when a download fails, so no open screen is needed; the
 * throwable itself is not shown.
 */
package com.syvetor.basis.net.download.update;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.MessageToaster;

import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;

/**
 * Tells the user that a download failed, unless it ran silently.
 */
public class DownloadErrorHandler implements DownloadRequestBuilder.ErrorHandler {
    @Override
    public void onError(DownloadTask task, Throwable t) {
        // A silent download fails with no message at all.
        if (!task.isSilent()) {
            MessageToaster.showToast(AppContextHolder.getContext(),
                    AppContextHolder.getContext().getString(R.string.basis_download_failed));
        }
    }
}
