// Stand-in for the ad SDK's device-info helper (obfuscated com.bytedance.sdk.openadsdk.core.i_2): screen density and package name.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.res.Resources;

public final class i_2 {
    public static int a() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static String e(Context context) {
        return context.getPackageName();
    }
}
