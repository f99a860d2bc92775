/*
 * Click handler that asks SettingsActivity to share the app through the app whose package name is
 * com.twitter.android.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class TwitterShareListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public TwitterShareListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareApp("com.twitter.android");
    }
}
