// Stand-in for the ad SDK's device helper: device facts for the payload; the API host comes from the "ads.api.host" system property.
package device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtil {
    public static void putCommonParams(JSONObject json, boolean full) {
        try {
            json.put("os", "android");
            json.put("os_api", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
    }

    public static String getPackageInfo(Context context) {
        return context.getPackageName();
    }

    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isSimulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator");
    }

    public static String getCpuInfo() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String buildUrl(String path, boolean https) {
        String host = System.getProperty("ads.api.host");
        if (host == null) throw new IllegalStateException("ads.api.host not set");
        return (https ? "https://" : "http://") + host + "/" + path;
    }
}
