// Stand-in for Google Mobile Ads' flag registry (obfuscated ads2.hp); no remote config, so a flag reads its own value.
package ads2;

import android.content.Context;

public class hp {
    public static final xo K7 = new xo("K7", false);
    public static final xo C4 = new xo("C4", true);
    public static final xo D4 = new xo("D4", true);

    public static void c(Context context) {
    }

    public Object a(xo flag) {
        return flag.e();
    }
}
