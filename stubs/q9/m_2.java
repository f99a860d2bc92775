// Stand-in for Google Play services' preconditions (obfuscated q9.m_2).
package q9;

import android.os.Looper;

public final class m_2 {
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T i(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
