// Stand-in for Play Billing's ConsumeResponseListener (obfuscated g2.b_2).
package g2;

public interface b_2 {
    void a(d_2 billingResult, String purchaseToken);
}
