package unnamed;

/**
 * A piece of work handed on to run later.
 */
public interface TaskCallback {
    void run();
}
