// Stand-in for the ads SDK's dependency helpers (obfuscated gt1): h() refuses a null value, t is the empty provider.
package ads2;

public final class gt1 {
    public static final zq0 t = new zq0();

    public static Object h(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
