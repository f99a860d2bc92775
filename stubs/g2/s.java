// Stand-in for Play Billing's consume task (obfuscated g2.s): consumes the purchase with the token.
package g2;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/**
 * Consumes from b_2.purchases, where Play Billing asks the Play Store; unknown tokens give code 8.
 */
public final class s implements Callable<Void> {
    public final com.android.billingclient.api.b_2 a;
    public final a_2 b;
    public final b_2 c;

    public s(com.android.billingclient.api.b_2 client, a_2 params, b_2 listener) {
        a = client;
        b = params;
        c = listener;
    }

    @Override
    public Void call() {
        d_2 result = k_2.l;
        synchronized (com.android.billingclient.api.b_2.purchases) {
            for (Purchase purchase : com.android.billingclient.api.b_2.purchases) {
                if (b.q.equals(purchase.getPurchaseToken())) {
                    com.android.billingclient.api.b_2.purchases.remove(purchase);
                    result = k_2.i;
                    break;
                }
            }
        }
        d_2 r = result;
        a.c().post(() -> c.a(r, b.q));
        return null;
    }
}
