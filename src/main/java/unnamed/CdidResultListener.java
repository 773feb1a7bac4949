package unnamed;

/**
 * Told once the device's CDID lookup has finished (see {@link CdidManager}).
 */
public interface CdidResultListener {

    void onResult(boolean success, String cdid);
}
