package com.tallavia.HeartRatf;

import java.util.List;

/**
 * Asks the billing client for the details of the listed products and hands them to the listener.
 */
public final class SkuDetailsFetcher implements Runnable {
    public final BillingManager billingManager;
    public final List<String> skuList;
    public final g2.f_2 listener;

    public SkuDetailsFetcher(BillingManager billingManager, List<String> skuList, g2.f_2 listener) {
        this.billingManager = billingManager;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The answer goes to the given listener, not to BillingManager, and arrives
        // asynchronously.
        billingManager.billingClient.querySkuDetailsAsync(skuList, listener);
    }
}
