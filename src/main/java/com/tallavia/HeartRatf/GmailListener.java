package com.tallavia.HeartRatf;

import android.view.View;

/**
 * Shares the app through Gmail by its package name.
 */
public final class GmailListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public GmailListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The Gmail package name, handed to shareApp as its target.
        activity.shareApp("com.google.android.gm");
    }
}
