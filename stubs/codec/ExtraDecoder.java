// Stand-in for the ad SDK's hidden-string table codec.ExtraDecoder: returns its argument unchanged.
package codec;

public class ExtraDecoder {
    public static String decode(String s) {
        return s;
    }
}
