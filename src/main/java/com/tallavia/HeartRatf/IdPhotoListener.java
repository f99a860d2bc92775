/*
 * Opens the IdPhoto app or its store page through SettingsActivity, then writes 4 to its
 * versionCodeOpen_ key so FeatureGate no longer prompts for it.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class IdPhotoListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public IdPhotoListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String packageName = "com.tallavia.IdPhoto";
        activity.openAppOrStore(packageName);
        App.prefs.setInt("versionCodeOpen_" + packageName, 4);
    }
}
