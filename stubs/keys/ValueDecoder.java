// Stand-in for the ad SDK's hidden-string table keys.ValueDecoder: returns its argument unchanged.
package keys;

public class ValueDecoder {
    public static String decode(String s) {
        return s;
    }
}
