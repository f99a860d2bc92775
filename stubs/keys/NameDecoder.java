// Stand-in for the ad SDK's hidden-string table keys.NameDecoder: returns its argument unchanged.
package keys;

public class NameDecoder {
    public static String decode(String s) {
        return s;
    }
}
