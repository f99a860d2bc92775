// Stand-in for Play Billing's purchases-updated receiver (obfuscated g2.o_2).
package g2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.b_2;

import java.util.ArrayList;

/**
 * The Play Store reports the end of a purchase flow with the broadcast
 * "com.android.vending.billing.PURCHASES_UPDATED" and its int extra "RESPONSE_CODE"; the
 * purchases handed on are the ones in {@link b_2#purchases}.
 */
public final class o_2 extends BroadcastReceiver {
    public final e_2 a;
    public boolean b;
    public final p c;

    public o_2(p owner, e_2 listener) {
        c = owner;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("RESPONSE_CODE", 6);
        a.d(new d_2(code, ""), code == 0 ? new ArrayList<>(b_2.purchases) : null);
    }
}
