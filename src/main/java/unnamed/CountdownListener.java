package unnamed;

/**
 * Shows the seconds left of a countdown.
 */
public interface CountdownListener {
    void render(int seconds);
}
