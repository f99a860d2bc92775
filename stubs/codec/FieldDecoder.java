// Stand-in for the ad SDK's hidden-string table codec.FieldDecoder: returns its argument unchanged.
package codec;

public class FieldDecoder {
    public static String decode(String s) {
        return s;
    }
}
