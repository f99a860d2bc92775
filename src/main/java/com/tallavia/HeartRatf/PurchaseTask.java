package com.tallavia.HeartRatf;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

/**
 * Launches the store's purchase flow for one product; the outcome comes back through
 * BillingManager's purchases-updated callback.
 */
public final class PurchaseTask implements Runnable {
    public final BillingManager billingManager;
    public final SkuDetails skuDetails;

    public PurchaseTask(BillingManager billingManager, SkuDetails skuDetails) {
        this.billingManager = billingManager;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        Log.d("BillingManager", "Launching in-app purchase flow.");
        // Only the launch result is logged here. The purchase outcome arrives later through
        // BillingManager's callback.
        g2.d_2 result = billingManager.billingClient.launchBillingFlow(billingManager.activity, skuDetails);
        Log.d("BillingManager", "Purchase flow launch result: " + result.a);
    }
}
