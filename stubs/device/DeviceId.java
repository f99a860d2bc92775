// Stand-in for the ad SDK's device id: the Android ID of the device.
package device;

import android.provider.Settings;

import com.bytedance.sdk.openadsdk.core.m_2;

public final class DeviceId {
    public static String get() {
        return Settings.Secure.getString(m_2.a().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
