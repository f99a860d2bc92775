// Stand-in for the ad SDK's handler source: a handler on the main looper.
package thread;

import android.os.Handler;
import android.os.Looper;

public class Handlers {
    public static Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
