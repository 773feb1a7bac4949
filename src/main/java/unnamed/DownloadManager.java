/*
 * Downloads files one at a time on a single background thread. start() asks the builder's
 * StartCreator for the target file, posts onStart, then streams the HTTP body into that file.
 * Along the way it posts progress and, at the end, either complete or error to the complete and
 * notification listeners; on error it also posts to the error handler. Each callback is posted
 * through the main Handler, so listeners run on the main thread in the order they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files in the background over HTTP and reports to the task's request builder on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * A single thread means a later start() waits behind the running download instead of running
     * in parallel.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownloadTask task, DownloadRequestBuilder builder) {
        // The StartCreator must be set, because it is called on the caller's thread before
        // anything is queued.
        File target = builder.getStartCreator().create(task);
        post(() -> {
            if (builder.getCompleteCreator() != null) {
                builder.getCompleteCreator().onStart(task);
            }
            if (builder.getNotificationCreator() != null) {
                builder.getNotificationCreator().onStart(task);
            }
        });
        worker.execute(() -> {
            try {
                download(task, builder, target);
                post(() -> {
                    if (builder.getCompleteCreator() != null) {
                        builder.getCompleteCreator().onComplete(task, target);
                    }
                    if (builder.getNotificationCreator() != null) {
                        builder.getNotificationCreator().onComplete(task, target);
                    }
                });
            } catch (IOException | RuntimeException e) {
                // A failed download leaves no partial file, since the target is deleted before the
                // error is posted.
                target.delete();
                post(() -> {
                    if (builder.getCompleteCreator() != null) {
                        builder.getCompleteCreator().onError(task, e);
                    }
                    if (builder.getNotificationCreator() != null) {
                        builder.getNotificationCreator().onError(task, e);
                    }
                    if (builder.getErrorHandler() != null) {
                        builder.getErrorHandler().onError(task, e);
                    }
                });
            }
        });
    }

    private void download(DownloadTask task, DownloadRequestBuilder builder, File target) throws IOException {
        File dir = target.getParentFile();
        // Missing parent folders are created here, and if that fails the IOException reaches
        // start()'s catch and is reported as an error.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        Request request = new Request.Builder().url(task.getUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, which start() reports
            // through the error callbacks.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
            }
            // OkHttp returns -1 when the server sends no length, so listeners may get total -1
            // with every progress update.
            long total = body.contentLength();
            long count = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    count += read;
                    // The running count is copied into an effectively final local so each posted
                    // lambda reports this chunk's count.
                    long done = count;
                    // Each read returns at most 8192 bytes, so a 1 MiB file posts at least 128
                    // progress updates.
                    post(() -> {
                        if (builder.getCompleteCreator() != null) {
                            builder.getCompleteCreator().onProgress(task, done, total);
                        }
                        if (builder.getNotificationCreator() != null) {
                            builder.getNotificationCreator().onProgress(task, done, total);
                        }
                    });
                }
            }
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
