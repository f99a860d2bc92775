/*
 * Logs the response code and purchase token of each consume result and takes no other action.
 */
package com.tallavia.HeartRatf;

import android.util.Log;

public final class ConsumeListener implements g2.b_2 {
    @Override
    public void a(g2.d_2 billingResult, String str) {
        Log.d("BillingManager", "Consume purchase result: " + billingResult.a + ", purchaseToken: " + str);
    }
}
