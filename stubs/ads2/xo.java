// Stand-in for Google Mobile Ads' feature flag (obfuscated ads2.xo): a key and its value.
package ads2;

public class xo {
    public final String b;
    public final Object c;

    public xo(String key, Object value) {
        b = key;
        c = value;
    }

    public Object e() {
        return c;
    }
}
