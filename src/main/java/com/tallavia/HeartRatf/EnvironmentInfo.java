/*
 * Holds a Context and computes the average brightness of a camera preview frame. The constructor
 * casts the context to Activity, so passing any other Context type fails at construction.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;

public final class EnvironmentInfo {
    public final Context context;

    public EnvironmentInfo(Context context) {
        this.context = context;

        String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        String packageName = context.getPackageName();
        String appName = packageName.replace("com.tallavia.", "");
        Activity activity = (Activity)context;

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        App app = (App)activity.getApplication();
    }

    /**
     * Mean luma (0-255) of an NV21 preview frame: its first width x height bytes are the Y plane.
     */
    public final float cameraBrightness(byte[] frame, Camera.Size size) {
        // The pixel count is clamped to the array length, so a frame shorter than width times
        // height is averaged over the bytes it actually has. For example, 640x480 gives 307200
        // pixels when the frame holds at least that many bytes.
        int pixels = Math.min(size.width * size.height, frame.length);
        long sum = 0;
        for (int i = 0; i < pixels; i++) {
            // Masking with 0xff turns the signed byte into the range 0 to 255; without it, luma
            // values above 127 would add up as negative numbers.
            sum += frame[i] & 0xff;
        }
        // A zero-sized preview or an empty frame returns 0 instead of dividing by zero.
        return pixels > 0 ? (float) sum / pixels : 0f;
    }
}
