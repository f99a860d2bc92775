// Stand-in for the ad SDK's logger, on android.util.Log.
package log;

import android.util.Log;

public class Logger {
    public static boolean enabled;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e("Logger", msg);
    }
}
