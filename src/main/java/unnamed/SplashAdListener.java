package unnamed;

/**
 * A log adapter with its output format; {@link #isEnabled} decides which messages it takes.
 */
public abstract class SplashAdListener {
    protected final SplashAdConfig config;

    protected SplashAdListener(SplashAdConfig config) {
        this.config = config;
    }

    public abstract boolean isEnabled(int level, String tag);
}
