// Stand-in for the ad SDK's hidden-string table codec.MapDecoder: returns its argument unchanged.
package codec;

public class MapDecoder {
    public static String decode(String s) {
        return s;
    }
}
