// Stand-in for the ad SDK's multi-process store: one prefs file per store, keys kept apart by type.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.SdkContext;

public class SharedStore {
    private static SharedPreferences prefs(String file) {
        return SdkContext.getContext().getSharedPreferences("shared_store_" + file, Context.MODE_PRIVATE);
    }

    public static long getLong(String file, String key, long def) {
        return prefs(file).getLong("long/" + key, def);
    }

    public static String getString(String file, String key, String def) {
        return prefs(file).getString("string/" + key, def);
    }

    public static void clear(String file) {
        prefs(file).edit().clear().apply();
    }
}
