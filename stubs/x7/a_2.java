// Stand-in for the mediation adapter's native ad mapper (obfuscated x7.a_2): maps the loaded ad q.
package x7;

public final class a_2 {
    public final t8.g_2 q;

    public a_2(t8.g_2 ad) {
        q = ad;
    }
}
