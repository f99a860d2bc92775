/*
 * Click handler that finishes the SettingsActivity it was built with, closing that screen.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class FinishListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FinishListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        activity.finish();
    }
}
