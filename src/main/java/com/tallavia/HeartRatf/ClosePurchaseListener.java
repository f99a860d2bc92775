/*
 * Closes the purchase screen on tap by finishing the PurchaseActivity it was built with.
 */
package com.tallavia.HeartRatf;

import android.view.View;

public final class ClosePurchaseListener implements View.OnClickListener {

    public final PurchaseActivity activity;

    public ClosePurchaseListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
