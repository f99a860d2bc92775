/*
 * Exercises MainActivity's measurement with a shadow camera. Frames are fed through the preview
 * callback while Robolectric's clock advances per frame. Checks cover the bpm, the result launch,
 * the charts, and the error dialog for flat input. setUp resets MainActivity's static flags,
 * registers a back camera, builds the activity and fires surfaceChanged, so the preview is running
 * before any tap. Other tests cover play and pause, tap focus, pinch zoom, the flash and sound
 * toggles, and when the tutorial dialog opens.
 */
package com.tallavia.HeartRatf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.Arrays;

/** The measurement from camera frames and the camera controls of MainActivity. */
// App classes are instrumented so their System.currentTimeMillis() follows Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tallavia.HeartRatf")
public class MeasurementTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // These statics survive from earlier tests, so they are reset to keep a stale bpm or flag
        // from changing the path the activity takes.
        MainActivity.heartRate = 0;
        MainActivity.openedSubActivity = false;
        MainActivity.showTutorial = false;
        MainActivity.nativeAdLoaded = false;
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // a wall time later than the 10-minute session gap
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The surface comes up: HeartRateCameraView sets the preview size and callback and starts the preview.
        shadowOf(activity.cameraView.surfaceView).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, 1080, 1920);
    }

    /** Taps the camera button and feeds 30 fps NV21 frames whose luma pulses at 72 bpm, until the measurement ends. */
    private void measure(int amplitude) {
        activity.findViewById(R.id.imageButtonCamera).performClick();
        // An NV21 frame of 640x480 is a 307200-byte Y plane followed by 153600 bytes of
        // interleaved chroma, 460800 in all. Only the Y plane is filled, since luma carries the
        // brightness.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // At most 600 frames, which is 20 seconds at 30 fps; the loop stops as soon as measuring
        // leaves 1.
        for (int i = 0; i < 600 && activity.cameraView.measuring == 1; i++) {
            // Integer division makes the steps 33, 33, 34 ms repeating (i=0: 33-0, i=1: 66-33,
            // i=2: 100-66), so every 30 frames add exactly 1000 ms with no drift.
            ShadowSystemClock.advanceBy(Duration.ofMillis((i + 1) * 1000L / 30 - i * 1000L / 30));
            // A 1.2 Hz sine is 72 cycles a minute. Amplitude 40 swings luma between 88 and 168
            // around 128, and amplitude 0 gives a constant 128 with no pulse.
            int luma = 128 + (int) Math.round(amplitude * Math.sin(2 * Math.PI * 1.2 * i / 30));
            Arrays.fill(frame, 0, 640 * 480, (byte) luma);
            shadowOf(activity.camera).invokePreviewCallback(frame);
        }
        // Runs whatever the final frame posted to the main thread, such as opening the result,
        // before measuring is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.cameraView.measuring);
    }

    private static int icon(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pulsingFramesOpenResultWithTheirRate_thenASecondFlatMeasurementShowsTheError() {
        activity.findViewById(R.id.imageButtonCamera).performClick();
        assertEquals("torch", activity.camera.getParameters().getFlashMode());
        assertEquals(View.INVISIBLE, activity.startLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.measurementLayout.getVisibility());

        // The progress updater is queued on the handler only while a measurement runs and must be
        // gone once it ends.
        assertTrue(activity.handler.hasCallbacks(activity.progressUpdater));
        measure(40);
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        // A tolerance of 3 bpm allows for the 30 fps sampling of the 72 bpm signal.
        assertTrue("bpm " + MainActivity.heartRate, Math.abs(MainActivity.heartRate - 72) <= 3);
        assertEquals(String.valueOf(MainActivity.heartRate), activity.resultText.getText().toString());
        assertEquals(1, App.prefs.getInt("heartRateUsageCount"));
        assertTrue(MainActivity.openedSubActivity);
        assertTrue(shadowOf(App.soundPool).wasResourcePlayed(R.raw.beat));
        // The torch that was on during the measurement is off again afterwards.
        assertEquals("off", activity.camera.getParameters().getFlashMode());
        assertEquals(View.VISIBLE, activity.startLayout.getVisibility());
        // The charts hold the raw and smoothed brightness and the peak and beat flags of every sampled frame.
        int samples = activity.cameraView.frameTimes.size();
        // More than 300 samples means more than 10 seconds of frames at 30 fps.
        assertTrue(samples > 300);
        assertEquals(samples, ((LineChart) activity.findViewById(R.id.lineChart)).data.dataSets.get(0).entries.size());
        assertEquals(samples, ((LineChart) activity.findViewById(R.id.lineChartLP)).data.dataSets.get(0).entries.size());
        assertEquals(2, ((LineChart) activity.findViewById(R.id.lineChartPeak)).data.dataSets.size());

        // A flat signal must not start ResultActivity; it sets heartRate to 0 and shows the
        // measurement error dialog instead.
        measure(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, MainActivity.heartRate);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.measurement_error_title),
                ((TextView) error.findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void playPauseStopsAndResumesThePreview() {
        ShadowCamera camera = shadowOf(activity.camera);
        assertTrue(camera.isPreviewing());
        activity.playButton.performClick();
        assertFalse(camera.isPreviewing());
        assertFalse(activity.previewRunning);
        assertEquals(R.drawable.ic_baseline_play_circle_outline_24, icon(activity.playButton));
        assertEquals(activity.getString(R.string.camera_stop),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());

        activity.playButton.performClick();
        assertTrue(camera.isPreviewing());
        assertTrue(activity.previewRunning);
        assertEquals(R.drawable.ic_baseline_pause_circle_outline_24, icon(activity.playButton));
    }

    /**
     * Builds one multi-pointer event with pointer i at x = xs[i] and y = 200. Ids follow the
     * index, so the same finger keeps its id from event to event.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void tapFocusesAndPinchZoomsTheCamera() {
        // The shadow camera's parameters do not offer zoom by default, so zoom support and a max
        // of 30 are set; 15 is half of that range.
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        activity.camera.setParameters(parameters);
        View surface = activity.cameraView.surfaceView;

        // A down and up at one spot is a tap, which must request autofocus with exactly one focus
        // area.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
        assertEquals(1, activity.camera.getParameters().getFocusAreas().size());

        // Two fingers spread; once the pinch has begun (400 px apart) they go to 600 px: scale 1.5 adds half the zoom range.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
        // Shifting index 1 into the action bits marks the second finger as the pointer that went
        // down.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 500));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 550));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 650));
        assertEquals(15, activity.zoomLevel);
        assertEquals(15, activity.camera.getParameters().getZoom());
    }

    @Test
    public void flashAndSoundButtonsToggleTheirSettingAndIcon() {
        View flash = activity.findViewById(R.id.imageButtonFlash);
        View sound = activity.findViewById(R.id.imageButtonSound);
        flash.performClick();
        sound.performClick();
        // The default of true is read, so false proves each tap wrote the setting.
        assertFalse(App.prefs.getBoolean("flashEnable", true));
        assertFalse(App.prefs.getBoolean("soundEnable", true));
        assertEquals(R.drawable.ic_flash_off_white_24dp, icon(flash));
        assertEquals(R.drawable.ic_baseline_volume_off_24, icon(sound));
        flash.performClick();
        assertTrue(App.prefs.getBoolean("flashEnable", true));
        assertEquals(R.drawable.ic_flash_on_white_24dp, icon(flash));
    }

    @Test
    public void tutorialShowsInTheFirstSessionAndOnTutorialTextTap() {
        // The first session marks the tutorial; it opens on the next return to the main screen.
        controller.pause().resume();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.buttonFinish).performClick();
        assertFalse(tutorial.isShowing());
        controller.pause().resume();
        // Another pause and resume after Finish opens no new dialog, so the latest dialog is still
        // the closed tutorial.
        assertTrue(ShadowDialog.getLatestDialog() == tutorial);

        // Tapping the tutorial text opens a fresh dialog whose image background is an
        // AnimationDrawable.
        activity.tutorialText.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != tutorial && again.isShowing());
        assertTrue(again.findViewById(R.id.imageView).getBackground() instanceof android.graphics.drawable.AnimationDrawable);
    }
}
