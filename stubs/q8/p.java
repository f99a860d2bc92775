// Stand-in for Google Mobile Ads' video options and their builder (obfuscated q8.p).
package q8;

public final class p {
    /**
     * The builder is ignored, unlike Google Mobile Ads' VideoOptions, which copies its settings.
     */
    public p(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
