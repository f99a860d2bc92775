// Stand-in for an ads SDK service (obfuscated w51) built from a Context, version info, ad unit info and the shared executor.
package ads2;

import android.content.Context;

public final class w51 {
    public final Context a;
    public final n70 b;
    public final xq0 c;
    public final s70 d;

    public w51(Context context, n70 versionInfo, xq0 adUnitInfo, s70 executor) {
        a = context;
        b = versionInfo;
        c = adUnitInfo;
        d = executor;
    }
}
