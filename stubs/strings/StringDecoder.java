// Stand-in for the ad SDK's hidden-string table strings.StringDecoder: returns its argument unchanged.
package strings;

public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
