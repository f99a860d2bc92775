// Stand-in for the ads SDK's event logger (obfuscated co1): logs an event code, or an error code with its cause, and the time taken.
package ads2;

import android.util.Log;

public final class co1 {
    public final void c(int code, long millis, Exception error) {
        Log.w("GASS", "error " + code + " after " + millis + " ms", error);
    }

    public final void d(int code, long millis) {
        Log.d("GASS", "event " + code + " after " + millis + " ms");
    }
}
