/*
 * Starts the premium purchase on a buy tap by queuing a PurchaseTask for the activity's premiumSku
 * with its billing manager.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class BuyPurchaseListener implements View.OnClickListener {

    public final PurchaseActivity activity;

    public BuyPurchaseListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PurchaseActivity activity = this.activity;
        // Skipped for premium users and while premiumSku is still null.
        if (!App.isPremium() && (activity.premiumSku != null)) {
            activity.billingManager.runWhenReady(new PurchaseTask(activity.billingManager, activity.premiumSku));
        }
    }
}
