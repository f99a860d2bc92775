/*
 * Click handler that dismisses MainActivity's dialog and opens this app's system details settings
 * screen, selected by a package: URI built from the running package name. The screen is launched
 * through the activity's permissionLauncher, so its result goes to whatever callback that launcher
 * was registered with.
 */
package com.tallavia.HeartRatf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class AppSettingsListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public AppSettingsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View button) {
        mainActivity.dialog.dismiss();
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        String packageName = mainActivity.getPackageName();
        String schemePackageName = "package:" + packageName;
        Uri data = Uri.parse(schemePackageName);
        Intent intent = new Intent().setAction(action).setData(data);

        mainActivity.permissionLauncher.launch(intent);
    }
}
