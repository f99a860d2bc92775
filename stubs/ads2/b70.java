// Stand-in for Google Mobile Ads' background executor (obfuscated ads2.b70): runs tasks later on the main looper.
package ads2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class b70 {
    public static final Executor b = new Handler(Looper.getMainLooper())::post;
}
