// Stand-in for the ad SDK's settings-fetch clock (obfuscated com.bytedance.sdk.openadsdk.utils.e_2): when the last fetch ended.
package com.bytedance.sdk.openadsdk.utils;

public final class e_2 {
    private static volatile long last;

    public static long c() {
        return last;
    }

    public static void e() {
        last = System.currentTimeMillis();
    }
}
