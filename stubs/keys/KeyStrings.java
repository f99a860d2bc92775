// Stand-in for the ad SDK's hidden-string table keys.KeyStrings: returns its argument, decoding nothing.
package keys;

public final class KeyStrings {
    public static String decode(String s) {
        return s;
    }
}
