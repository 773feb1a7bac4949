package unnamed;

/**
 * Answer of a third-party sign-in.
 */
public interface ResultCallback {
    void onResult(ResultData resultData);

    void onCancel();

    void onError(String error);
}
