// Stand-in for the ad SDK's hidden-string table tags.TagStrings: returns its argument, decoding nothing.
package tags;

public final class TagStrings {
    public static String decode(String s) {
        return s;
    }
}
