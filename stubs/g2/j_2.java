// Stand-in for Play Billing's service connection (obfuscated g2.j_2): reports the setup result.
package g2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.b_2;

public final class j_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public c_2 c;
    public final b_2 d;

    public j_2(b_2 client, c_2 listener) {
        d = client;
        c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (b) {
                return;
            }
            d.f = service;
            d.a = 2;
            d.k = true;
            if (c != null) {
                c.a(k_2.i);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A connection ended by the client stays closed (Robolectric reports the unbind here).
        if (b) {
            return;
        }
        d.f = null;
        d.a = 0;
    }
}
