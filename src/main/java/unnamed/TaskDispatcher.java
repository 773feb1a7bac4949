package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work in the background, one task after another, or posts it to the main thread.
 */
public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        background.execute(task);
    }

    public void post(Runnable task) {
        main.post(task);
    }
}
