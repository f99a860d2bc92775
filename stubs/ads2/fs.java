// Stand-in for the ads SDK's native ad image (obfuscated fs): its Drawable wrapper d(), width g() and height c(), -1 when unknown.
package ads2;

public final class fs {
    public final x9.a_2 drawable;
    public final int width;
    public final int height;

    public fs(x9.a_2 drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    public final x9.a_2 d() {
        return drawable;
    }

    public final int g() {
        return width;
    }

    public final int c() {
        return height;
    }
}
