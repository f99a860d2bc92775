/*
 * Opens the SilentCamera app or its store page through SettingsActivity, then writes 4 to its
 * versionCodeOpen_ key so FeatureGate.shouldPrompt returns false for it.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class SilentCameraListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SilentCameraListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String packageName = "com.tallavia.SilentCamera";
        activity.openAppOrStore(packageName);
        App.prefs.setInt("versionCodeOpen_" + packageName, 4);
    }
}
