/*
 * Keeps AppOpenManager's static isShowingAd flag in step with the ad. A() raises the flag, and w()
 * clears it, drops the manager's held ad and immediately asks for a replacement.
 */
package com.tallavia.HeartRatf;

public final class AppOpenAdCallback extends androidx.activity.result.c_2 {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void A() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void w() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void y() {
    }
}
