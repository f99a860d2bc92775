// Stand-in for the ads SDK's media timeline (obfuscated am2): c() tells whether it holds any window.
package ads2;

public final class am2 {
    public int windowCount;

    public final boolean c() {
        return windowCount > 0;
    }
}
