// Stand-in for Play Billing's BillingResult (obfuscated g2.d_2): a response code and a message.
package g2;

public final class d_2 {
    public final int a;
    public final String b;

    public d_2(int code, String message) {
        a = code;
        b = message;
    }
}
