// Stand-in for the ad SDK's hidden-string table labels.TagDecoder: returns its argument unchanged.
package labels;

public class TagDecoder {
    public static String decode(String s) {
        return s;
    }
}
