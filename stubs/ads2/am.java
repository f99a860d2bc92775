// Stand-in for an ads SDK message (obfuscated am): MediaContentConfig's ad settings.
package ads2;

public final class am extends b72 {
    private static final am defaultInstance = new am();

    public static am v() {
        return defaultInstance;
    }

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new am() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
