// Stand-in for an ads SDK message (obfuscated em1): the message AdConfigBuilder builds.
package ads2;

public final class em1 extends b72 {
    private static final em1 defaultInstance = new em1();

    public static em1 w() {
        return defaultInstance;
    }

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new em1() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
