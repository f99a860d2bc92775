// Stand-in for Google Mobile Ads' loaded native ad (obfuscated ads2.o10); `a` is its remote side.
package ads2;

public final class o10 extends e9.b_2 {
    public final x8.i0_2 a;

    public o10(x8.i0_2 remote) {
        a = remote;
    }
}
