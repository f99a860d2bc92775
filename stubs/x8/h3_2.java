// Stand-in for Google Mobile Ads' video options parcel (obfuscated x8.h3_2).
package x8;

public final class h3_2 {
    public h3_2(q8.p options) {
    }
}
