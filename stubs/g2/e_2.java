// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated g2.e_2).
package g2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface e_2 {
    void d(d_2 billingResult, List<Purchase> purchases);
}
