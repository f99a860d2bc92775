// Stand-in for an ads SDK settings pair (obfuscated f20): whether it is on, and its value.
package ads2;

public final class f20 {
    public final boolean a;
    public final String b;

    public f20(boolean enabled, String value) {
        a = enabled;
        b = value;
    }
}
