// Stand-in for the ads SDK's client flag (obfuscated gq): a key and its default, as xo holds them.
package ads2;

public final class gq extends xo {
    public gq(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public static gq d(String key, boolean defaultValue) {
        return new gq(key, Boolean.valueOf(defaultValue));
    }
}
