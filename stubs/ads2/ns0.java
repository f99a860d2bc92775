// Stand-in for the ads SDK's native ad assets (obfuscated ns0): media aspect ratio v, video controller k(), main image n().
package ads2;

public final class ns0 {
    public float v;
    public jc0 videoController;
    public fs image;

    public final synchronized jc0 k() {
        return videoController;
    }

    public final synchronized fs n() {
        return image;
    }
}
