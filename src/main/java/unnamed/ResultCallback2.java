package unnamed;

/**
 * Takes the JSON result of a finished step.
 */
public interface ResultCallback2 {
    void complete(String result);
}
