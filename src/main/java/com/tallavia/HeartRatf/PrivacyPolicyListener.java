/*
 * Opens the privacy policy URL, taken from string resources, in whichever app handles ACTION_VIEW.
 */
package com.tallavia.HeartRatf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PrivacyPolicyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any failure, such as no app being able to handle the link, is caught and ignored, so the
        // tap does nothing instead of crashing.
        try {
            Uri uri = Uri.parse(activity.getString(R.string.privacy_policy_url));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Throwable e) {
        }
    }
}
