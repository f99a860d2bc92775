// Stand-in for Google Mobile Ads' ad size in dp (obfuscated q8.f_2).
package q8;

public final class f_2 {
    public final int a;
    public final int b;

    public f_2(int width, int height) {
        a = width;
        b = height;
    }
}
