// Stand-in for the ad SDK's ad parser: builds an AdInfo from the ad's JSON.
package com.bytedance.sdk.openadsdk.core;

import model.AdInfo;

import org.json.JSONObject;

public class AdParser {
    public static AdInfo parse(JSONObject json, Object slot, Object meta) {
        AdInfo ad = new AdInfo();
        ad.value = json.optString("value", null);
        ad.logExtra = json.optString("logExtra", null);
        ad.adExtra = json.optString("adExtra", null);
        return ad;
    }
}
