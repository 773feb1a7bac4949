package unnamed;

/**
 * Runs the tasks handed to it and tells whether it took each.
 */
public interface TaskHandler<T> {
    boolean handle(T task);
}
