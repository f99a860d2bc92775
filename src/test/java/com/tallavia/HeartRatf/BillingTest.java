/*
 * Drives PurchaseActivity and its BillingManager against Robolectric's package manager. Without a
 * registered Play Store billing service, setup must report it unavailable. With the service, the
 * product shows and buying launches the flow. Further tests cover a purchase whose signature check
 * fails, a cancelled flow delivered as a broadcast, and closing the client on destroy. Tests fill
 * the static lists b_2.skuDetails and b_2.purchases and match log text, so setUp empties both
 * lists and the captured log first.
 */
package com.tallavia.HeartRatf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both lists are reached through the class, so entries added by one test, such as the
        // forged purchase, would otherwise show up in the next.
        b_2.skuDetails.clear();
        b_2.purchases.clear();
        // logged() searches every captured message, so messages from an earlier test could give a
        // false match.
        ShadowLog.clear();
    }

    /** Registers a Play Store billing service that Robolectric binds. */
    private void addBillingService() {
        // The component plus the BIND action filter let the bind intent resolve to this service.
        // setComponentNameAndServiceForBindService then makes the bind succeed and hands the
        // Binder to the connection.
        ComponentName cn = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(cn, new Binder());
    }

    private ActivityController<PurchaseActivity> open() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        // Runs what setup posted to the main thread, so setup results and queries have landed
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static boolean logged(String text) {
        // Substring match over every captured log message, so a message only needs to contain the
        // text.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void withoutBillingServiceSetupReportsUnavailableAndBuyDoesNothing() {
        PurchaseActivity activity = open().get();

        assertTrue(App.analytics.events.contains("purchase_activity_open"));
        // Setup never finishes without the service, and the client's a field stays 0.
        assertFalse(activity.billingManager.setupDone);
        assertEquals(0, activity.billingManager.billingClient.a);
        assertTrue(logged("Billing service unavailable on device."));
        // With no product loaded, tapping buy launches nothing, even after the looper runs.
        activity.findViewById(R.id.buttonPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.premiumSku);
        assertNull(activity.billingManager.billingClient.launched);

        activity.findViewById(R.id.imageButtonReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boundServiceShowsProductAndBuyLaunchesFlow() throws Exception {
        addBillingService();
        // The asserted label keeps "Premium" and the price on two indented lines, without the
        // parenthesised part of the title.
        SkuDetails premium = new SkuDetails("{\"productId\":\"premium_edition\",\"title\":\"Premium (Heart Rate)\",\"price\":\"$3\"}");
        b_2.skuDetails.add(premium);
        PurchaseActivity activity = open().get();

        assertTrue(activity.billingManager.setupDone);
        assertSame(premium, activity.premiumSku);
        TextView radio = activity.findViewById(R.id.radioButtonPremiumEdition);
        assertEquals("  Premium \n  $3", radio.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.textViewSale).getVisibility());

        activity.findViewById(R.id.buttonPurchase).performClick();
        assertSame(premium, activity.billingManager.billingClient.launched);
    }

    @Test
    public void forgedPurchaseIsRefusedBySignatureCheck() throws Exception {
        addBillingService();
        // The purchase JSON is unacknowledged premium, but its signature is 256 constant bytes,
        // Base64-encoded without line breaks.
        byte[] forged = new byte[256];
        Arrays.fill(forged, (byte) 7);
        b_2.purchases.add(new Purchase("{\"productId\":\"premium_edition\",\"purchaseToken\":\"t\",\"acknowledged\":false}",
                Base64.encodeToString(forged, Base64.NO_WRAP)));
        PurchaseActivity activity = open().get();

        // Setup's purchase query handed the forged purchase to BillingManager.d.
        assertTrue(logged("but signature is bad. Skipping..."));
        // The refused purchase is neither recorded nor applied: premium stays off, no activity
        // starts and the purchase remains in the list.
        assertTrue(activity.billingManager.purchases.isEmpty());
        assertFalse(App.isPremium());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, b_2.purchases.size()); // nothing consumed
    }

    @Test
    public void cancelledPurchaseFlowIsSkipped() throws Exception {
        addBillingService();
        PurchaseActivity activity = open().get();

        // Response code 1 in the purchases-updated broadcast is the billing library's
        // user-cancelled code. The test checks that it takes the cancel branch and not the
        // unknown-code fallback.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("user cancelled the purchase flow - skipping"));
        assertFalse(logged("unknown resultCode"));
        assertTrue(activity.billingManager.purchases.isEmpty());
        assertFalse(App.isPremium());
    }

    @Test
    public void destroyClosesClientAndLaterSetupReportsClosed() {
        addBillingService();
        ActivityController<PurchaseActivity> controller = open();
        BillingManager manager = controller.get().billingManager;
        b_2 client = manager.billingClient;
        // The client and its connection are captured before destroy, because destroy nulls the
        // manager's reference to the client.
        g2.j_2 connection = client.g;
        assertEquals(2, client.a);

        controller.pause().stop().destroy();

        // Destroy moves the client's a field from 2 to 3 and unbinds the captured connection.
        assertEquals(3, client.a);
        assertNull(manager.billingClient);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        assertNull(connection.c);
        assertFalse(client.d.b.b); // purchases receiver unregistered

        // destroy() drops the manager's client, so a later setup is reached with that client put back.
        manager.billingClient = client;
        ShadowLog.clear();
        // A one-element array lets the lambda record that it ran, since a local captured by a
        // lambda must be effectively final.
        boolean[] ran = {false};
        manager.startSetup(() -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Client was already closed and can't be reused."));
        assertTrue(logged("Setup finished. Response code: -1"));
        assertFalse(ran[0]);
        // The refused setup leaves the callback unrun and the a field at 3.
        assertEquals(3, client.a);
    }
}
