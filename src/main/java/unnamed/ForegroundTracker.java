/*
 * Holds one process-wide foreground flag, set by markForeground and markBackground. Each of these
 * calls also stamps the wall-clock time of the change, but only the flag can be read back.
 */
package unnamed;

/**
 * Whether the app has a started activity (foreground) and since when.
 */
public class ForegroundTracker {
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private boolean foreground;
    private long changedAt;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void markForeground() {
        foreground = true;
        changedAt = System.currentTimeMillis();
    }

    public void markBackground() {
        foreground = false;
        changedAt = System.currentTimeMillis();
    }

    public boolean isForeground() {
        return foreground;
    }
}
