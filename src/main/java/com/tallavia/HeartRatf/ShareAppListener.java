/*
 * Shares the app's store listing address as plain text, built from the package name and the device
 * language code, such as "en".
 */
package com.tallavia.HeartRatf;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

public final class ShareAppListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareAppListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                        + "&hl=" + Locale.getDefault().getLanguage());
        // No chooser is wrapped around the intent, and if no app handles ACTION_SEND the platform
        // throws ActivityNotFoundException here.
        activity.startActivity(intent);
    }
}
