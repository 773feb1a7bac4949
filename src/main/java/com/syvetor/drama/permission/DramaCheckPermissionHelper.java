/*
 * Runs the runtime permission requests for DramaCheckPermissionActivity and routes each outcome
 * back to the activity's annotated methods. Each request method first checks which permissions are
 * held, then whether a rationale should be shown, and otherwise asks the system with request code
 * 0 or 1. handleRequestPermissionsResult maps that code back to the same permission set to choose
 * between grant, denial and never-ask-again. Rationale requests hold the activity weakly, so a
 * pending request does not keep a destroyed activity alive.
 */
package com.syvetor.drama.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class DramaCheckPermissionHelper {
    /**
     * These sets mirror the permission lists in the activity's annotations; the three-item set
     * goes with code 0, the two-item set with code 1.
     */
    private static final String[] PERMISSIONS_STORAGE_PHONE_STATE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The request code is the only link between a system result and the set that was asked for.
     */
    private static final int REQUEST_STORAGE_PHONE_STATE = 0;

    private static final int REQUEST_STORAGE_NOT_PHONE_STATE = 1;



    private DramaCheckPermissionHelper() {
    }

    /**
     * All granted calls the grant method with no dialog; a rationale case goes through
     * onStorageShowRationale, which proceeds to the same system request; otherwise the system
     * dialog is shown, and its answer arrives later in handleRequestPermissionsResult.
     */
    static void requestStorageAndPhoneState(@NonNull DramaCheckPermissionActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE_PHONE_STATE)) {
            target.checkStorageNeedPermission();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE_PHONE_STATE)) {
            target.onStorageShowRationale(new StorageRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE_PHONE_STATE, REQUEST_STORAGE_PHONE_STATE);
        }
    }

    /**
     * Same three-way choice for the storage-only set with request code 1.
     */
    static void requestStorageNotPhoneState(@NonNull DramaCheckPermissionActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
            target.onStorageNotPhoneStateShowRationale(new NotPhoneStateRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, REQUEST_STORAGE_NOT_PHONE_STATE);
        }
    }

    /**
     * verifyPermissions is true only when every result is a grant; codes other than 0 and 1 are
     * ignored.
     */
    static void handleRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PHONE_STATE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, a false rationale check means the user chose never ask
                    // again. Example: ticking that box sends the result to onStorageNeverAskAgain,
                    // which saves no denial timestamp.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE_PHONE_STATE)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_STORAGE_NOT_PHONE_STATE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * proceed asks again with code 0, and cancel reports a plain denial; both do nothing once the
     * activity has been collected.
     */
    private static final class StorageRequest implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private StorageRequest(@NonNull DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE_PHONE_STATE, DramaCheckPermissionHelper.REQUEST_STORAGE_PHONE_STATE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    /**
     * Same as StorageRequest but for the storage-only set and code 1, with cancel going to the
     * storage-only denial handler.
     */
    private static final class NotPhoneStateRequest implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private NotPhoneStateRequest(@NonNull DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, DramaCheckPermissionHelper.REQUEST_STORAGE_NOT_PHONE_STATE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
