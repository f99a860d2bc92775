// Stand-in for Play Billing's table of fixed results (obfuscated g2.k_2).
package g2;

public final class k_2 {
    public static final d_2 b = new d_2(-2, "Feature not supported by the connected service.");
    public static final d_2 c = new d_2(3, "Billing service unavailable on device.");
    public static final d_2 d = new d_2(5, "Client is already connecting.");
    public static final d_2 g = new d_2(5, "Invalid purchase token.");
    public static final d_2 i = new d_2(0, "");
    public static final d_2 j = new d_2(-1, "Service connection is disconnected.");
    public static final d_2 k = new d_2(-3, "Timeout communicating with service.");
    public static final d_2 l = new d_2(8, "Item not owned.");
}
