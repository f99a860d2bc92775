// Stand-in for Firebase Crashlytics (obfuscated ya.g_2): a() is the instance, b(t) records a non-fatal throwable to the log.
package ya;

import android.util.Log;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    /**
     * This only writes the throwable to the log, unlike Crashlytics, which also records a
     * non-fatal report to send.
     */
    public void b(Throwable throwable) {
        Log.e("Crashlytics", "Non-fatal exception", throwable);
    }
}
