/*
 * Opens the purchase screen from the settings premium row, for non-premium users only, after
 * storing 4 under versionCodeOpen_PurchaseActivity in the app preferences.
 */
package com.tallavia.HeartRatf;

import android.content.Intent;
import android.view.View;

public final class PremiumListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public PremiumListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!App.isPremium()) {
            App.prefs.setInt("versionCodeOpen_PurchaseActivity", 4);
            activity.startActivity(new Intent(activity, PurchaseActivity.class));
        }
    }
}
