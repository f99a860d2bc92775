// Stand-in for Play Billing's broadcast manager (obfuscated g2.p): owns the purchases-updated receiver.
package g2;

import android.content.Context;

public final class p {
    public final Context a;
    public final o_2 b;

    public p(Context context, e_2 listener) {
        a = context;
        b = new o_2(this, listener);
    }

    /** Unregisters the receiver if it was registered. */
    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}
