// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated g2.f_2).
package g2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface f_2 {
    void a(d_2 billingResult, List<SkuDetails> skuDetails);
}
