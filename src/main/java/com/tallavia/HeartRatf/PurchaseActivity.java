/*
 * Shows the premium offer and completes its purchase. onCreate builds a BillingManager with
 * PurchaseListener. Once billing is ready, the listener asks for the details of the
 * premium_edition product and fills the radio button's label on the main thread. Verified
 * purchases that are not yet acknowledged go to billingManager.consumePurchase. Their product ids
 * are then saved as true in App.prefs and the app is restarted. The return and purchase buttons
 * are wired to ClosePurchaseListener and BuyPurchaseListener.
 */
package com.tallavia.HeartRatf;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PurchaseActivity extends e.g_2 {
    public static final int PLACEHOLDER = 0;
    public App app;
    public Handler handler;
    public BillingManager billingManager;
    public SkuDetails premiumSku;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        // Created on the main thread, so runnables posted to it from the details callback run
        // there and may touch views.
        handler = new Handler();
        App.logEvent("purchase_activity_open", null, null);

        PurchaseListener listener = new PurchaseListener();
        billingManager = new BillingManager(this, listener);

        setContentView(R.layout.activity_purchase);

        ImageButton imageButton0 = (ImageButton) findViewById(R.id.imageButtonReturn);
        imageButton0.setOnClickListener(new ClosePurchaseListener(this));

        // When the button for purchase is pressed.
        Button button0 = (Button) findViewById(R.id.buttonPurchase);
        button0.setOnClickListener(new BuyPurchaseListener(this));

    }

    @Override
    public void onDestroy() {
        // The billing connection is released before the base class teardown.
        if (billingManager != null) {
            billingManager.destroy();
        }

        super.onDestroy();
    }

    public final class PurchaseListener implements BillingManager.PurchaseListener {
        @Override
        public void onPurchasesVerified(List<Purchase> purchases) {
            Purchase purchase;

            if (purchases.size() > 0) {
                for (Purchase value : purchases) {
                    purchase = value;
                    // In the raw purchase JSON, state 4 means pending.
                    boolean isPurchased = purchase.c.optInt("purchaseState", 1) != 4;

                    // A missing acknowledged flag defaults to true, so such a purchase is not sent
                    // on. Only purchased and unacknowledged ones are sent, with their token stored
                    // on the params object.
                    if (isPurchased && !purchase.c.optBoolean("acknowledged", true)) {
                        String token = purchase.getPurchaseToken();
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        g2.a_2 consumeParams =
                                new g2.a_2();
                        consumeParams.q = token;

                        billingManager.consumePurchase(consumeParams);
                    }

                    // This part runs for every purchase in the list, whatever its state: each
                    // product id is saved as true, then the app restarts.
                    List<String> skuStrings = purchase.getSkus();

                    for (String s : skuStrings) {
                        App.prefs.setTrue(s);
                    }
                    app.restartApp();
                }
            }
        }

        @Override
        public void onBillingReady() {
            List<String> skuList = new ArrayList<>();
            skuList.add("premium_edition");

            // The details callback only reads and formats the details. The view update itself is
            // posted to handler.
            final g2.f_2 listener = new g2.f_2() {
                @Override
                public void a(g2.d_2 billingResult, List<SkuDetails> skuDetailsList) {
                    try {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            final RadioButton radioButton = (RadioButton) findViewById(R.id.radioButtonPremiumEdition);
                            premiumSku = skuDetails;
                            String title = skuDetails.b.optString("title");

                            try {
                                // Drops everything from the first parenthesis on, so "Premium
                                // (Heart Rate)" becomes "Premium ". Without a parenthesis, indexOf
                                // returns -1, substring throws, and the full title is kept.
                                int index = title.indexOf("(");
                                title = title.substring(0, index);
                            } catch (Throwable ignored) {}

                            // Two leading spaces indent both lines of the label, with the title
                            // above the price.
                            final String text = "  " + title + "\n  " + skuDetails.b.optString("price");

                            final String oldPrice = "";

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    radioButton.setText(text);

                                    if(Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                                        int i = PLACEHOLDER;
                                    } else {
                                        int i = PLACEHOLDER;
                                    }

                                    TextView textViewSale = (TextView) findViewById(R.id.textViewSale);
                                    if (oldPrice.length() > 0) {
                                        textViewSale.setVisibility(View.VISIBLE);
                                        textViewSale.setText(oldPrice);
                                    } else {
                                        textViewSale.setVisibility(View.GONE);
                                    }
                                }
                            });

                        }
                    } catch (Throwable ignored) {}
                }
            };

            // The query runs through SkuDetailsFetcher with the product list and the callback
            // above.
            billingManager.runWhenReady(new SkuDetailsFetcher(billingManager, skuList, listener));
        }
    }

}
