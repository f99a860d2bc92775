package com.tallavia.HeartRatf;

import android.view.View;

/**
 * Opens the report mail through the activity's session helper on click.
 */
public final class SettingsAdDestroyListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsAdDestroyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sessionHelper.sendReport();
    }
}
