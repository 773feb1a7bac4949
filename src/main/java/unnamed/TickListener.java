package unnamed;

/**
 * Told the time left on each tick of a timer.
 */
public interface TickListener {
    void onTick(long remaining);
}
