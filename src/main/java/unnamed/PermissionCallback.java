package unnamed;

/**
 * Told when permissions are being asked for and when the app may go on.
 */
public interface PermissionCallback {
    void onRequestPermission();

    void onPermissionReady();
}
