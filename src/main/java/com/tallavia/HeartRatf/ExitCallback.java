/*
 * PurchaseResultCallback attaches this callback to each loaded full-screen ad. w() finishes the
 * manager's activity when loaded is true; otherwise it loads a new ad with a fresh
 * PurchaseResultCallback.
 */
package com.tallavia.HeartRatf;

public final class ExitCallback extends androidx.activity.result.c_2 {

    public final PurchaseResultCallback callback;

    public ExitCallback(PurchaseResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void w() {
        NativeAdManager manager = this.callback.owner;
        if (manager.loaded) {
            manager.activity.finish();
        } else {
            ads.FullScreenAd.load(manager.activity, NativeAdManager.adUnitIdInterstitial, NativeAdManager.adRequest, new PurchaseResultCallback(manager));
        }
    }
}
