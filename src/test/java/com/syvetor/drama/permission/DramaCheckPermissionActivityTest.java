/*
 * Tests the startup permission screen with Robolectric. Each test registers a callback through
 * requestPermission that appends "allow" or "reject" to a shared list, then builds the screen from
 * the intent that call started. The storage request is driven through the helper instead of
 * onCreate, and answered by replaying the shadow's recorded request into
 * onRequestPermissionsResult. The denial test depends on the refusal being written asynchronously,
 * so it polls needRequestPermission before reopening the screen with a full lifecycle.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The startup permission screen as the main service opens it ({@code requestPermission}): it asks for storage and
 * reports allow or deny; after a denial it is not asked again that day. The statement texts are hidden strings (empty
 * here), so the screen's own onCreate can't style them; the asking is driven through its dispatcher helper.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {
    /**
     * Callbacks append here in the order they fire. JUnit makes a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Registers the recording callback, then takes the next activity the application shadow saw
     * started. It asserts that activity is the permission screen and returns its intent, so
     * buildActivity can create the screen as the main service would.
     */
    private Intent request() {
        DramaCheckPermissionActivity.requestPermission(new DramaCheckPermissionActivity.DramaPermissionCallback() {
            @Override
            public void onReject() {
                answers.add("reject");
            }

            @Override
            public void onAllow() {
                answers.add("allow");
            }
        });
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Only get() is called, so the screen's lifecycle never runs and onCreate is skipped. The
     * helper then asks for storage on that bare activity.
     */
    private DramaCheckPermissionActivity ask() {
        DramaCheckPermissionActivity activity =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class, request()).get();
        DramaCheckPermissionHelper.requestStorageNotPhoneState(activity);
        return activity;
    }

    /**
     * Checks that read and write storage were requested, in that order, and that no callback fired
     * before the answer. It then feeds the result back under the recorded request code.
     */
    private void answer(DramaCheckPermissionActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(answers.isEmpty());
        // The result is repeated once per requested permission, because the grant array must line
        // up with requestedPermissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }

    @Test
    public void asksForStorageAndReportsAllow() {
        // Before any refusal has been stored, the screen reports that asking is needed.
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
        DramaCheckPermissionActivity activity = ask();
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(List.of("allow"), answers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsAllowWithoutAsking() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DramaCheckPermissionActivity activity = ask();

        // With both permissions already granted, the helper reports allow at once and no system
        // request is recorded.
        assertNull(Shadows.shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("allow"), answers);
    }

    @Test
    public void denialReportsRejectAndTheScreenRejectsAtOnceThatDay() throws InterruptedException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        DramaCheckPermissionActivity activity = ask();
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("reject"), answers);
        assertTrue(activity.isFinishing());

        // the denial is saved on a background thread
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms until the stored refusal is seen or 5 s pass. A timeout is caught by
        // the assertFalse that follows.
        while (DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication())
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
        // Clearing the list lets the second opening's answer be checked on its own.
        answers.clear();
        // This time setup() runs the full lifecycle. The screen must report reject from onCreate,
        // finish, and never issue a permission request.
        DramaCheckPermissionActivity again =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class, request()).setup().get();
        assertEquals(List.of("reject"), answers);
        assertTrue(again.isFinishing());
        assertNull(Shadows.shadowOf(again).getLastRequestedPermission());
    }
}
