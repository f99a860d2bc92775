package com.tallavia.HeartRatf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

/**
 * Reads storage path, app name, rotation and App instance, keeping none but the context.
 */
public final class EnvironmentInfo {
    public final Context context;

    public EnvironmentInfo(Context context) {
        this.context = context;

        String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        String packageName = context.getPackageName();
        String appName = packageName.replace("com.tallavia.", "");
        // The context must be an Activity; otherwise this cast throws inside the constructor.
        Activity activity = (Activity)context;

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        App app = (App)activity.getApplication();
    }
}
