// Stand-in for the ad SDK's hidden-string table codec.LabelDecoder: returns its argument unchanged.
package codec;

public class LabelDecoder {
    public static String decode(String s) {
        return s;
    }
}
