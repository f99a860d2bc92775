// Stand-in for Google Mobile Ads' app-open ad parameters (obfuscated x8.y3_2).
package x8;

public final class y3_2 {
    public final int a;

    public y3_2(int orientation) {
        a = orientation;
    }
}
