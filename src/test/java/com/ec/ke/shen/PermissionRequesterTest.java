/*
 * Exercises PermissionRequester on a Robolectric activity with CAMERA granted up front.
 * requestPermissions must ask the system only for the permissions that are still denied. Both a
 * permission result and a return from settings make it check again and report success or fail
 * through the callback. Events are logged as strings in call order, so one assertion checks the
 * whole sequence.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private PermissionRequester requester;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        requester = new PermissionRequester(activity, PERMISSIONS);
        requester.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionReqSuccess() {
                events.add("success");
            }

            @Override
            public void onPermissionReqFail() {
                events.add("fail");
            }
        });
        // Granted before each test, so CAMERA must not appear in any request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void asksForTheDeniedOnesAndChecksAgainOnTheResult() {
        requester.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Asking alone reports nothing; the verdict waits for the result.
        assertEquals("[]", events.toString());

        // A denied result (-1) for the requester's own request code reports fail.
        requester.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once RECORD_AUDIO is granted, the same request code yields success.
        requester.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // Request code 1 is not the requester's, so it adds no event.
        requester.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0});
        assertEquals("[fail, success]", events.toString());
    }

    @Test
    public void allGrantedSucceedsAtOnceAndSettingsResultChecksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        requester.requestPermissions();
        // With everything needed already granted, no system dialog opens and success is reported
        // straight away.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Code 12345 is taken as the return from settings. A recheck with all granted reports
        // success; after CAMERA is denied, the recheck reports fail; code 1 is ignored.
        requester.onActivityResult(12345, Activity.RESULT_OK, null);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        requester.onActivityResult(12345, Activity.RESULT_OK, null);
        requester.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("[success, success, fail]", events.toString());
    }
}
