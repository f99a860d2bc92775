/*
 * Forwards a tap on the settings rate row to the activity's SessionHelper.rate().
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class RateListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public RateListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sessionHelper.rate();
    }
}
