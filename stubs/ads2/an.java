// Stand-in for the builder of MediaContentConfig (obfuscated an).
package ads2;

public final class an extends y62 {
    public an(Object ignored) {
        super(MediaContentConfig.getDefaultInstance());
    }
}
