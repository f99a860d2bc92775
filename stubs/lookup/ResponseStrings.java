// Stand-in for the ad SDK's hidden-string table lookup.ResponseStrings: returns its argument, decoding nothing.
package lookup;

public final class ResponseStrings {
    public static String decode(String s) {
        return s;
    }
}
