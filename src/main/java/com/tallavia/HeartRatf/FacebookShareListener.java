/*
 * Click handler that asks SettingsActivity to share the app through the app whose package name is
 * com.facebook.katana.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class FacebookShareListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FacebookShareListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareApp("com.facebook.katana");
    }
}
