// Stand-in for Firebase's RemoteMessage (obfuscated bc.b0_2): a message whose g() is its data map.
package bc;

import android.os.Bundle;

public final class b0_2 {
    public final Bundle a;
    public r.g_2<String, String> b;

    public b0_2(Bundle bundle) {
        a = bundle;
    }

    /** The message's string data, read once from the bundle. */
    public r.g_2<String, String> g() {
        if (b == null) {
            b = new r.g_2<>();
            for (String key : a.keySet()) {
                Object value = a.get(key);
                // Unlike Firebase, reserved google. keys stay in.
                if (value instanceof String) {
                    b.put(key, (String) value);
                }
            }
        }
        return b;
    }
}
