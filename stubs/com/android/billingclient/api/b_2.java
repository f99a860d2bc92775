// Stand-in for Play Billing's BillingClient (obfuscated com.android.billingclient.api.b_2). Answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Nothing is sold here: the store's product details and the user's purchases are only what a
 * test puts in {@link #skuDetails} and {@link #purchases}.
 */
public final class b_2 {
    public static final List<SkuDetails> skuDetails = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();

    /** State: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    public final String b = "stand-in";
    public final g2.p d;
    public final Context e;
    public IBinder f;
    public g2.j_2 g;
    public boolean k;
    public ExecutorService s;
    /** The product of the last purchase flow launched. */
    public SkuDetails launched;

    /**
     * enablePendingPurchases is ignored here.
     */
    public b_2(boolean enablePendingPurchases, Context context, g2.e_2 listener) {
        e = context.getApplicationContext();
        d = new g2.p(e, listener);
    }

    public boolean a() {
        return a == 2;
    }

    public Handler c() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result of a call that could not be run. */
    public g2.d_2 e() {
        return g2.k_2.j;
    }

    /** Runs the task in the background; runs onTimeout if it has not ended in time. */
    public Future<?> g(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            if (s == null) {
                s = Executors.newSingleThreadExecutor();
            }
            Future<?> future = s.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts the purchase flow for the product; its end comes as a PURCHASES_UPDATED broadcast. */
    public g2.d_2 launchBillingFlow(Activity activity, SkuDetails sku) {
        if (!a()) {
            return g2.k_2.j;
        }
        // Only records the product; unlike Play Billing, no purchase screen opens.
        launched = sku;
        return g2.k_2.i;
    }

    /** Hands the details of the asked products to the listener. */
    public void querySkuDetailsAsync(List<String> skus, g2.f_2 listener) {
        // Calls the listener at once on the caller's thread, unlike Play Billing.
        List<SkuDetails> found = new ArrayList<>();
        if (!a()) {
            listener.a(g2.k_2.j, found);
            return;
        }
        for (SkuDetails details : skuDetails) {
            if (skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        listener.a(g2.k_2.i, found);
    }

    /** Hands the user's purchases to the listener. */
    public void queryPurchasesAsync(g2.e_2 listener) {
        listener.d(a() ? g2.k_2.i : g2.k_2.j, a() ? new ArrayList<>(purchases) : null);
    }
}
