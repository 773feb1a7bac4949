package unnamed;

/**
 * Receives the result of an asynchronous step.
 */
public interface BoolListener<T> {
    void onResult(T result);
}
