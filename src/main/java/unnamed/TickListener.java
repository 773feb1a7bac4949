package unnamed;

/**
 * Told when a timer runs out (no time left).
 */
public interface TickListener {
    void onTick(long remaining);
}
