/*
 * Activity-result callback that ignores the returned ActivityResult and instead re-reads the live
 * camera permission. It records that state on MainActivity, then restarts the app if the
 * permission was granted and otherwise asks again.
 */
package com.tallavia.HeartRatf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CameraPermissionCallback implements ActivityResultCallback<Object> {
    public final MainActivity mainActivity;

    public CameraPermissionCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        boolean granted = mainActivity.checkSelfPermission(Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
        mainActivity.cameraPermissionGranted = granted;
        if (granted){
            mainActivity.app.restartApp();
        } else {
            // When a rationale may still be shown, the runtime prompt is requested again with
            // request code 0. Otherwise the system may suppress the prompt, so the app's own
            // permission dialog is shown instead.
            boolean show = mainActivity.shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA);
            if (show){
                String[] permissions = {Manifest.permission.CAMERA};
                mainActivity.requestPermissions(permissions, 0);
            } else {
                mainActivity.showPermissionDialog();
            }
        }
    }
}
