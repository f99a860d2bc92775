// Stand-in for Google Mobile Ads' client singletons (obfuscated x8.n).
package x8;

public final class n {
    public static final n f = new n();
    public final l_2 b = new l_2();
}
