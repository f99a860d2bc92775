// Stand-in for the ad SDK's prefs store (obfuscated com.bytedance.sdk.openadsdk.core.b_2): one SharedPreferences file.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {
    public final SharedPreferences prefs;

    private b_2(Context context) {
        prefs = context.getSharedPreferences("ads_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public int f(String key, int def) {
        return prefs.getInt(key, def);
    }
}
