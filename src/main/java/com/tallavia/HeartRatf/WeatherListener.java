/*
 * Opens the Weather app or its store page through SettingsActivity, then writes 4 to its
 * versionCodeOpen_ key so FeatureGate.shouldPrompt stops prompting for it.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class WeatherListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public WeatherListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String packageName = "com.tallavia.Weather";
        activity.openAppOrStore(packageName);
        App.prefs.setInt("versionCodeOpen_" + packageName, 4);
    }
}
