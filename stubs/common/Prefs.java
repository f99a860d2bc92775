// Stand-in for the ad SDK's event prefs: its SharedPreferences file in the SDK's app context.
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.SdkContext;

public class Prefs {
    public static SharedPreferences get() {
        Context context = SdkContext.getContext();
        return context == null ? null : context.getSharedPreferences("sdk_event", Context.MODE_PRIVATE);
    }
}
