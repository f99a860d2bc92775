// Stand-in for Google Mobile Ads' client singletons (obfuscated x8.o_2): `d.c` reads flags.
package x8;

public final class o_2 {
    public static final o_2 d = new o_2();
    public final ads2.hp c = new ads2.hp();
}
