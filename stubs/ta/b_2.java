// Stand-in for a logging helper (obfuscated ta.b_2): logs a message followed by a number.
package ta;

import android.util.Log;

public final class b_2 {
    public static void c(String msg, int value, String tag) {
        Log.w(tag, msg + value);
    }
}
