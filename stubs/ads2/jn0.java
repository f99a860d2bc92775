// Stand-in for the ads SDK's context lifecycle listener (obfuscated jn0): c, d, g get the Context on pause, resume, destroy.
package ads2;

import android.content.Context;

public interface jn0 {
    void c(Context context);

    void d(Context context);

    void g(Context context);
}
