// Stand-in for the ad SDK's hidden-string table fields.FieldStrings: returns its argument, decoding nothing.
package fields;

public final class FieldStrings {
    public static String decode(String s) {
        return s;
    }
}
