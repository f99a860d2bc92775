// Stand-in for the ad SDK's native video layout (obfuscated ...nativevideo.l_2): V() shows the buffering view, g() hides it.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public class l_2 {
    public boolean bufferingShown;

    public void V() {
        bufferingShown = true;
    }

    public void g() {
        bufferingShown = false;
    }
}
