/*
 * Receives a loaded full-screen ad, stores it in the manager's interstitialAd and attaches an
 * ExitCallback, which can start another load with a new instance of this class.
 */
package com.tallavia.HeartRatf;

public final class PurchaseResultCallback extends ads.FullScreenAdLoadListener {

    public final NativeAdManager owner;

    public PurchaseResultCallback(NativeAdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onLoaded(Object object) {
        ads.FullScreenAd ad = (ads.FullScreenAd) object;
        ads.FullScreenAd old = this.owner.interstitialAd;
        this.owner.interstitialAd = ad;
        ad.setContentCallback(new ExitCallback(this));
    }
}
