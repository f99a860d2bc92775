// Stand-in for an ads SDK service (obfuscated gh0) built from a Context and the app component.
package ads2;

import android.content.Context;

public final class gh0 {
    public final Context a;
    public final bj b;

    public gh0(Context context, bj component) {
        a = context;
        b = component;
    }
}
