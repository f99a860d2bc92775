// Stand-in for the ad SDK's hidden-string table cipher.TextDecoder: returns its argument unchanged.
package cipher;

public class TextDecoder {
    public static String decode(String s) {
        return s;
    }
}
