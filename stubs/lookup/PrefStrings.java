// Stand-in for the ad SDK's hidden-string table lookup.PrefStrings: returns its argument, decoding nothing.
package lookup;

public final class PrefStrings {
    public static String decode(String s) {
        return s;
    }
}
