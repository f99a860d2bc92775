// Stand-in for Google Mobile Ads' app-open load listener wrapper (obfuscated ads2.lk).
package ads2;

public final class lk {
    public final s8.a_2.a_3 a;
    public final String b;

    public lk(s8.a_2.a_3 callback, String adUnitId) {
        a = callback;
        b = adUnitId;
    }
}
