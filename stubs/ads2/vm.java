// Stand-in for an ads SDK message (obfuscated vm): MediaContentConfig's targeting.
package ads2;

public final class vm extends b72 {
    private static final vm defaultInstance = new vm();

    public static vm v() {
        return defaultInstance;
    }

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new vm() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
