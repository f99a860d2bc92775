// Stand-in for the ads SDK's media SeekPoints (obfuscated ao2): the points a and b around a time.
package ads2;

public final class ao2 {
    public final do2 a;
    public final do2 b;

    public ao2(do2 first, do2 second) {
        a = first;
        b = second;
    }
}
