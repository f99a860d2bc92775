/*
 * Click handler that flips the soundEnable preference and then asks MainActivity to refresh its
 * sound button. An unset value counts as true, so the first tap turns sound off.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class SoundToggleListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SoundToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        PrefsHelper prefsHelper = App.prefs;
        boolean sound = prefsHelper.getBoolean("soundEnable", true);
        prefsHelper.editor.putBoolean("soundEnable", !sound).apply();
        mainActivity.updateSoundButton();
    }
}
