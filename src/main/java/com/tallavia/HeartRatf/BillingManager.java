/*
 * Connects to the billing service, verifies the signatures of incoming purchases and hands the
 * verified ones to a PurchaseListener. The constructor builds the client and starts setup. On
 * success the listener hears onBillingReady and a purchase query runs through runWhenReady.
 * Purchase updates arrive in d(), which fills the shared purchases list. The client field is
 * cleared by destroy, after which consumePurchase returns false and destroy does nothing. The
 * setupDone flag, set only by a successful setup, decides whether runWhenReady runs work now or
 * reconnects first.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BillingManager implements g2.e_2 {
    public final Activity activity;
    public final PurchaseListener listener;
    public com.android.billingclient.api.b_2 billingClient;
    /**
     * Set to true only when setup reports response code 0; it is never reset to false.
     */
    public boolean setupDone;
    /**
     * Holds every verified purchase seen by this manager; nothing here clears it, so the list
     * grows across successive updates.
     */
    public final ArrayList<Purchase> purchases = new ArrayList<>();

    public BillingManager(Activity activity, PurchaseListener listener) {
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;

        // The fields and log calls above already ran, so a null activity still throws before any
        // client exists.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new com.android.billingclient.api.b_2(true, activity, this);

        Log.d("BillingManager", "Starting setup.");
        // By the time this callback runs, setupDone is already true, so runWhenReady runs the
        // purchase query at once rather than reconnecting.
        startSetup(() -> {
            listener.onBillingReady();
            Log.d("BillingManager", "Setup successful. Querying inventory.");
            runWhenReady(new QueryPurchasesRunnable(this));
        });
    }

    /**
     * Returns false only when the client has been destroyed; otherwise it returns true whichever
     * branch below is taken, so true does not mean the consume succeeded.
     */
    public boolean consumePurchase(g2.a_2 consumeParams) {
        com.android.billingclient.api.b_2 client = billingClient;
        if (client == null) {
            return false;
        }
        //noinspection UnnecessaryLocalVariable
        g2.b_2 onConsumeListener = new ConsumeListener();

        if (!client.a()) {
            g2.d_2 result = g2.k_2.j;
        } else if (TextUtils.isEmpty(consumeParams.q)) {
            ga.i_2.f("BillingClient", "Please provide a valid purchase token.");
            g2.d_2 result = g2.k_2.g;
        } else if (!client.k) {
            g2.d_2 result = g2.k_2.b;
        } else if (client.g(new g2.s(client, consumeParams, onConsumeListener), 30000L, new g2.q_2(onConsumeListener, 0), client.c()) == null) {
            client.e();
        }

        return true;
    }

    /**
     * Tears down only a client whose a() check passes. It unbinds the service connection, shuts
     * down the executor, then nulls the field so later calls see no client.
     */
    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        if (billingClient != null && billingClient.a()) {
            com.android.billingclient.api.b_2 client = billingClient;
            try {
                client.d.a();
                if (client.g != null) {
                    g2.j_2 connection = client.g;
                    // The connection's fields are changed under its own lock, so no other thread
                    // sees them half-updated.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                if (client.g != null && client.f != null) {
                    ga.i_2.e("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }
                client.f = null;
                ExecutorService executorService = client.s;
                if (executorService != null) {
                    executorService.shutdownNow();
                    client.s = null;
                }
            } catch (Exception e) {
                ga.i_2.g("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Runs even if teardown threw; startSetup treats state 3 as a closed client that
                // can't be reused.
                client.a = 3;
            }

            billingClient = null;
        }
    }

    public interface PurchaseListener {
        void onPurchasesVerified(List<Purchase> purchases);

        void onBillingReady();
    }

    /**
     * If setup fails, the runnable is dropped and never run, because startSetup runs it only on
     * response code 0.
     */
    public void runWhenReady(Runnable runnable) {
        if (setupDone) {
            runnable.run();
        } else {
            startSetup(runnable);
        }
    }

    @Override
    public void d(g2.d_2 billingResult, List<Purchase> purchaseList) {
        int responseCode = billingResult.a;

        if ((responseCode == 0) && (purchaseList != null) ) {
            for (Purchase purchase : purchaseList) {
                String originalJson = purchase.a;
                String signature = purchase.b;

                boolean verified = false;
                try {
                    verified = SignatureVerifier.verifySignature(originalJson, signature);
                } catch (IOException e) {
                    Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                }
                if (!verified) {
                    Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                } else {
                    Log.d("BillingManager", "Got a verified purchase: " + purchase);

                    purchases.add(purchase);
                }
            }
            listener.onPurchasesVerified(purchases);

        } else if (responseCode == 1) {
            Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            ta.b_2.c("onPurchasesUpdated() got unknown resultCode: ", responseCode, "BillingManager");
        }
    }

    /**
     * Reports through stateListener at once if the client is connected, connecting or closed.
     * Otherwise it marks the client connecting, registers the purchases-updated receiver and tries
     * to bind the billing service.
     */
    public void startSetup(Runnable paramRunnable) {
        com.android.billingclient.api.b_2 client = billingClient;

        g2.c_2 stateListener = new g2.c_2() {

            @Override
            public void a(g2.d_2 billingResult) {
                int responseCode = billingResult.a;
                Log.d("BillingManager", "Setup finished. Response code: " + responseCode);


                // A non-zero code leaves setupDone false and discards paramRunnable.
                if (responseCode == 0) {
                    setupDone = true;
                    if (paramRunnable != null) {
                        paramRunnable.run();
                    }
                }
            }
        };
        if (client.a()) {
            ga.i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            stateListener.a(g2.k_2.i);
        } else if (client.a == 1) {
            ga.i_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            stateListener.a(g2.k_2.d);
        } else if (client.a == 3) {
            ga.i_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            stateListener.a(g2.k_2.j);
        } else {
            // State 1 makes a second startSetup call during binding take the connecting branch
            // instead of binding twice.
            client.a = 1;
            g2.p broadcastManager = client.d;
            g2.o_2 receiverHolder = broadcastManager.b;
            Context context = broadcastManager.a;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The flag keeps the receiver from being registered twice on the same context.
            if (!receiverHolder.b) {
                context.registerReceiver(receiverHolder.c.b, intentFilter);
                receiverHolder.b = true;
            }
            ga.i_2.e("BillingClient", "Starting in-app billing setup.");
            // The connection object is given stateListener, so a successful bind reports its
            // result later rather than here.
            client.g = new g2.j_2(client, stateListener);


            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                // Only the first resolved service is tried, and it must belong to
                // com.android.vending with a non-null class name.
                ResolveInfo resolveInfo = queryIntentServices.get(0);
                String packageName;
                String serviceName;
                if (resolveInfo.serviceInfo != null) {
                    packageName = resolveInfo.serviceInfo.packageName;
                    serviceName = resolveInfo.serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.b);

                        if (client.e.bindService(intent2, client.g, 1)) {
                            ga.i_2.e("BillingClient", "Service was bonded successfully.");
                            // Returning here skips the failure path below; the setup result comes
                            // later through the connection.
                            return;
                        }
                        ga.i_2.f("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        ga.i_2.f("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }

            // Every failed lookup or bind falls through to here, which puts the client back in
            // state 0 so a later startSetup can try again.
            client.a = 0;
            ga.i_2.e("BillingClient", "Billing service unavailable on device.");
            stateListener.a(g2.k_2.c);
        }
    }
}
