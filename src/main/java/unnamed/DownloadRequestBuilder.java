package unnamed;

import java.io.File;

/**
 * How a {@link DownloadTask} is run: which file it writes, who hears its progress and end, who handles its failure.
 */
public class DownloadRequestBuilder {

    /** Names the file a task downloads into. */
    public interface StartCreator {
        File create(DownloadTask task);
    }

    /** Hears a task's start, progress and the file it ended with. */
    public interface Listener {
        void onStart(DownloadTask task);

        void onProgress(DownloadTask task, long count, long total);

        void onComplete(DownloadTask task, File file);

        void onError(DownloadTask task, Throwable t);
    }

    public interface ErrorHandler {
        void onError(DownloadTask task, Throwable t);
    }

    private StartCreator startCreator;
    private Listener completeCreator;
    private Listener notificationCreator;
    private ErrorHandler errorHandler;

    public static DownloadRequestBuilder create() {
        return new DownloadRequestBuilder();
    }

    public DownloadRequestBuilder setStartCreator(StartCreator startCreator) {
        this.startCreator = startCreator;
        return this;
    }

    public DownloadRequestBuilder setCompleteCreator(Listener completeCreator) {
        this.completeCreator = completeCreator;
        return this;
    }

    public DownloadRequestBuilder setNotificationCreator(Listener notificationCreator) {
        this.notificationCreator = notificationCreator;
        return this;
    }

    public DownloadRequestBuilder setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    StartCreator getStartCreator() {
        return startCreator;
    }

    Listener getCompleteCreator() {
        return completeCreator;
    }

    Listener getNotificationCreator() {
        return notificationCreator;
    }

    ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
