// Stand-in for Play Billing's BillingClientStateListener (obfuscated g2.c_2): the setup result.
package g2;

public interface c_2 {
    void a(d_2 billingResult);
}
