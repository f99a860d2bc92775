/*
 * Checks that the manifest's application object is App with its prefs ready. It also checks that
 * MainActivity, given the camera permission and one back camera, opens a camera and starts on its
 * start screen. Each of the six toolbar buttons must be visible and have a click listener, while
 * the measurement layout stays invisible.
 */
package com.tallavia.HeartRatf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appAndMainActivityStartAsTheManifestJoinsThem() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertNotNull(App.prefs);
        // setup() runs create, start and resume in one call, so the permission and the camera info
        // must be in place before buildActivity.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.camera);
        int[] buttons = {R.id.imageButtonCamera, R.id.imageButtonPlay, R.id.imageButtonFlash,
                R.id.imageButtonSound, R.id.imageButtonHistory, R.id.imageButtonSettings};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
        assertEquals(View.VISIBLE, activity.startLayout.getVisibility());
        // INVISIBLE rather than GONE is expected, so the measurement layout still takes its place
        // in the layout while hidden.
        assertEquals(View.INVISIBLE, activity.measurementLayout.getVisibility());
    }
}
