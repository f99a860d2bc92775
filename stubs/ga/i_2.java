// Stand-in for Play Billing's internal logger (obfuscated ga.i_2).
package ga;

import android.util.Log;

public final class i_2 {
    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void g(String tag, String msg, Throwable th) {
        Log.w(tag, msg, th);
    }
}
