// Stand-in for Google Mobile Ads' native ad options parcel (obfuscated ads2.ur).
package ads2;

public final class ur {
    public ur(int version, boolean a, int b, boolean c, int d, x8.h3_2 videoOptions, boolean e, int g) {
    }
}
