// Stand-in for Google Mobile Ads' native load listener wrapper (obfuscated ads2.p10).
package ads2;

public final class p10 {
    public final e9.b_2.c_2 a;

    public p10(e9.b_2.c_2 listener) {
        a = listener;
    }
}
