// Stand-in for the ad network's ad tracker (label and price hooks); not rebuilt.
package com.bytedance.sdk.openadsdk.core;

import model.AdInfo;

public class AdTracker {
    public static void onLabelEvent(AdInfo ad) {
    }

    public static void onPriceReport(AdInfo ad) {
    }
}
