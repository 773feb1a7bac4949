/*
 * Shows a permission statement screen and asks for storage permission, plus phone-state permission
 * below API 29 unless the app config skips IMEI, then reports the outcome to a static callback and
 * to PermissionStatistics. Callers set the callback and launch the screen through
 * requestPermission. onCreate picks one of two request paths in DramaCheckPermissionHelper, and
 * system results come back through onRequestPermissionsResult into the annotated grant, deny and
 * never-ask methods. A denial stores a timestamp in session preferences, and for 24 hours after it
 * onCreate rejects at once and needRequestPermission returns false.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.PermissionStatistics;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ActivityOrientationFix;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {


    /**
     * The callback is stored before the activity starts so its outcome can reach it; a second call
     * before the first screen closes replaces the callback, so only the latest caller is notified.
     */
    public static void requestPermission(DramaPermissionCallback callback){
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppContextHolder.getContext(), DramaCheckPermissionActivity.class));
    }

    /**
     * Static and never cleared here, so it stays set after the activity finishes and is reused by
     * any later launch that does not replace it.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;

    /**
     * On API 29 and above this always returns true; below 29 it returns the config's skip flag.
     * Example: SDK 28 with isImeiSkipped false gives needGetIMEI true, so it returns false and
     * phone state is requested.
     */
    private static boolean isNotNeedImeiPermission() {
        boolean needGetIMEI = false;
        if (Build.VERSION.SDK_INT < 29) {
            //Android Q及以上不获取imei
            needGetIMEI = !AppConfigStore.getInstance().isImeiSkipped();
        }
        if (!needGetIMEI) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return !needGetIMEI;
    }

    /**
     * Returns the live grant state; the denial handlers use it to record what the user actually
     * allowed.
     */
    public static boolean hasPhoneStatePermission() {
        boolean isGranted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + isGranted;
        return isGranted;
    }

    /**
     * PermissionUtils.isGranted is true only when every listed permission is granted, so one
     * missing permission makes this false.
     */
    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Checks two permissions when phone state is not needed and three otherwise, with the same
     * all-must-be-granted rule.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(
                    StringDecoder.decode(new byte[]{},  new byte[]{}),
                    StringDecoder.decode(new byte[]{},  new byte[]{}));
        } else {
            return PermissionUtils.isGranted(
                    StringDecoder.decode(new byte[]{},  new byte[]{}),
                    StringDecoder.decode(new byte[]{},  new byte[]{}),
                    StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }

    /**
     * A missing key reads as 0, so the difference is huge and the result is false. Example: a
     * denial one hour ago gives 3,600,000 < 86,400,000 and the result is true.
     */
    private static boolean hasDenied() {
        long denyTime = PreferenceStore.getSessionPrefs(AppContextHolder.getContext()).getLong(StringDecoder.decode(new byte[]{},  new byte[]{}), 0L);
        return (System.currentTimeMillis() - denyTime) < 24 * 60 * 60 * 1000;
    }

    /**
     * Each denial overwrites the timestamp, so the 24-hour window restarts from the latest denial.
     */
    private static void saveDenied() {
        PreferenceStore prefs = PreferenceStore.getSessionPrefs(AppContextHolder.getContext());
        prefs.putLong(StringDecoder.decode(new byte[]{},  new byte[]{}), System.currentTimeMillis());
        prefs.commitEditor();
    }


    /**
     * Example: a denial two hours ago makes this false even without the permission, so callers
     * skip the screen until the day has passed.
     */
    public static boolean needRequestPermission(Context context){
        //已经有的或者已经被拒绝了为1天内，
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * The page is marked finished in statistics before the activity closes, and the zero
     * transition removes the close animation.
     */
    @Override
    public void finish() {
        PermissionStatistics.setPageFinished(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityOrientationFix.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Inside the 24-hour window the screen closes without a layout and reports onReject; the
        // return keeps the rest of setup from running.
        if (hasDenied()){
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.permission_statement);
        TextView permissionStorage = findViewById(R.id.permission_storage);
        SpannableString textString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters, so the decoded text must be at least five characters
        // long or setSpan throws.
        textString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorage.setText(textString);

        TextView permissionReadPhoneState = findViewById(R.id.permission_phonestate);
        SpannableString textString2 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same rule as above with an eight-character bold prefix.
        textString2.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        permissionReadPhoneState.setText(textString2);

        // When phone state is not needed, its explanation line is hidden and only storage is
        // requested; the phone-state "shown" statistic is reported only on the other branch.
        if (isNotNeedImeiPermission()) {
            permissionReadPhoneState.setVisibility(View.GONE);
            DramaCheckPermissionHelper.requestStorageNotPhoneState(this);
            PermissionStatistics.reportPermissionShown();
        } else {
            DramaCheckPermissionHelper.requestStorageAndPhoneState(this);
            PermissionStatistics.reportPermissionShown();
            PermissionStatistics.reportPhoneStateShown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper matches the request code to the permission set it asked for and calls one of
        // the methods below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the helper
        DramaCheckPermissionHelper.handleRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Reached when all three permissions are held, either before any dialog or after the system
     * dialog grants them.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void checkStorageNeedPermission() {
        PermissionStatistics.setStorageGranted(true);
        PermissionStatistics.setPhoneStateGranted(true);
        allowAndFinish();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void checkStorageNotPhoneStateNeedPermission() {
        PermissionStatistics.setStorageGranted(true);
        allowAndFinish();
    }

    /**
     * finish runs first, so the page is already marked finished when onAllow runs; with no
     * callback set, the screen still closes.
     */
    public void allowAndFinish(){
        finish();
        if (mDramaPermissionCallback != null){
            mDramaPermissionCallback.onAllow();
        }
    }

    /**
     * Also used by onCreate inside the 24-hour window, where no dialog was shown.
     */
    public void rejectAndFinish(){
        finish();
        if (mDramaPermissionCallback != null){
            mDramaPermissionCallback.onReject();
        }
    }




    /**
     * No custom explanation is shown; the rationale step goes straight to the system dialog.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * A plain denial starts the 24-hour window, then records each group's real state, because the
     * user may grant some of the three. Example: storage allowed and phone state refused records
     * true and false.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageDenied() {
        DramaCheckPermissionActivity.saveDenied();
        PermissionStatistics.setStorageGranted(hasStoragePermission());
        PermissionStatistics.setPhoneStateGranted(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * No timestamp is saved here, so this path alone does not start the 24-hour window.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageNeverAskAgain() {
        PermissionStatistics.setStorageGranted(hasStoragePermission());
        PermissionStatistics.setPhoneStateGranted(hasPhoneStatePermission());
        rejectAndFinish();
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * On the storage-only path, any denial records storage as not granted without checking again.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateDenied() {
        DramaCheckPermissionActivity.saveDenied();
        PermissionStatistics.setStorageGranted(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateNeverAskAgain() {
        PermissionStatistics.setStorageGranted(false);

        rejectAndFinish();
    }



    /**
     * onAllow follows a grant; onReject follows a denial, a never-ask-again result, or a launch
     * inside the 24-hour window.
     */
    public interface DramaPermissionCallback{
        void onReject();
        void onAllow();
    }

}
