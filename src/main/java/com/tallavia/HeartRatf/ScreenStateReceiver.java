/*
 * Broadcast receiver bound to MainActivity that frees the camera when the screen turns off and
 * reopens it when the screen turns on. Reopening rebuilds the preview setup on the activity's
 * HeartRateCameraView in this order: open the camera by the activity's cameraId, attach it to the
 * surface, restore the stored preview size, set the display orientation and frame callback, then
 * start the preview. If any step throws, the activity restarts itself by launching a new instance
 * of its own class and finishing the current one.
 */
package com.tallavia.HeartRatf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public ScreenStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the activity is not in the foreground are ignored entirely.
        if (activity.inForeground) {
            HeartRateCameraView measurementView;
            Intent restartIntent;
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                        activity.cameraView.releaseCamera();
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        measurementView = activity.cameraView;
                        // A camera that is still held, for example because no screen-off broadcast
                        // arrived, is released first so the open below starts from a free device.
                        if (measurementView.activity.camera != null){
                            measurementView.releaseCamera();
                        }
                        // If activity.camera is still set after the release, the else branch
                        // restarts the activity instead of trying to reopen the camera.
                        if (measurementView.activity.camera == null) {
                            try {
                                measurementView.activity.camera = Camera.open(measurementView.activity
                                        .cameraId);
                                measurementView.setCamera(measurementView.activity.camera);
                                measurementView.camera.setPreviewDisplay(measurementView.surfaceHolder);
                                Camera.Parameters params = measurementView.camera.getParameters();
                                // The preview size chosen earlier on the view is reused, so frames
                                // keep the same dimensions after reopening.
                                Camera.Size previewSize = measurementView.previewSize;
                                params.setPreviewSize(previewSize.width, previewSize.height);
                                measurementView.camera.setParameters(params);
                                measurementView.requestLayout();
                                measurementView.camera.stopPreview();
                                measurementView.setCameraDisplayOrientation(measurementView.activity,
                                        measurementView.activity.cameraId,
                                        measurementView.camera);
                                // The frame callback is attached before startPreview, so the first
                                // preview frames already reach previewFrameListener.
                                measurementView.camera.setPreviewCallback(
                                        measurementView.previewFrameListener);
                                measurementView.camera.startPreview();
                            } catch (Throwable t) {
                                restartIntent = new Intent(measurementView.activity,
                                        measurementView.activity.getClass());
                                measurementView.activity.startActivity(restartIntent);
                                measurementView.activity.finish();
                            }
                        } else {
                            restartIntent = new Intent(measurementView.activity,
                                    measurementView.activity.getClass());
                            measurementView.activity.startActivity(restartIntent);
                            measurementView.activity.finish();
                        }
                        break;
                    default:
                }
            }
        }
    }
}
