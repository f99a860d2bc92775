// Stand-in for the ad SDK's config (obfuscated com.bytedance.sdk.openadsdk.core.g_2): what the app set at init.
package com.bytedance.sdk.openadsdk.core;

public final class g_2 {
    public static final g_2 q = new g_2();
    public String appId;
    public int sdkRevision;
    public String sdkVersion;
    public String data;

    public String h() {
        return appId;
    }

    public int m() {
        return sdkRevision;
    }

    public String l() {
        return sdkVersion;
    }

    public String q() {
        return data;
    }
}
