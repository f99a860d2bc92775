// Stand-in for Play Billing's ConsumeParams (obfuscated g2.a_2): the token of the purchase to consume.
package g2;

public final class a_2 {
    public String q;
}
