// Stand-in for the ads SDK's media SeekPoint (obfuscated do2): time a and byte position b; c is the start.
package ads2;

public final class do2 {
    public static final do2 c = new do2(0L, 0L);
    public final long a;
    public final long b;

    public do2(long timeUs, long position) {
        a = timeUs;
        b = position;
    }
}
