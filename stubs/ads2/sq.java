// Stand-in for Google Mobile Ads' background-load switches (obfuscated ads2.sq); off, so loads run inline.
package ads2;

public final class sq {
    public static final xo d = new xo("d", false);
    public static final xo e = new xo("e", false);
}
