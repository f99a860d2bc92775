// Stand-in for the ad SDK's hidden-string table fields.PathStrings: returns its argument, decoding nothing.
package fields;

public final class PathStrings {
    public static String decode(String s) {
        return s;
    }
}
