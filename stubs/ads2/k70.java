// Stand-in for Google Mobile Ads' logger (obfuscated ads2.k70).
package ads2;

import android.util.Log;

public final class k70 {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void i(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
