/*
 * Opens the Flashlight app or its store page through SettingsActivity, then stores 4 under its
 * versionCodeOpen_ key so FeatureGate.shouldPrompt returns false for it.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class FlashlightListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FlashlightListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String packageName = "com.tallavia.Flashlight";
        activity.openAppOrStore(packageName);
        App.prefs.setInt("versionCodeOpen_" + packageName, 4);
    }
}
