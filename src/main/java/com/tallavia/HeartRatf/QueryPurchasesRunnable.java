package com.tallavia.HeartRatf;

/**
 * Asks the billing client for the user's purchases; the answer goes to BillingManager.d, which
 * keeps only the verified ones.
 */
public final class QueryPurchasesRunnable implements Runnable {
    public final BillingManager billingManager;

    public QueryPurchasesRunnable(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        // BillingManager is passed as the listener, so the answer arrives in its own callback.
        billingManager.billingClient.queryPurchasesAsync(billingManager);
    }
}
