// Stand-in for the ad SDK's hidden-string table tracking.KeyDecoder: returns its argument unchanged.
package tracking;

public class KeyDecoder {
    public static String decode(String s) {
        return s;
    }
}
