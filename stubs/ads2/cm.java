// Stand-in for an ads SDK message (obfuscated cm): the message RequestConfigBuilder builds; z(...) marks it set.
package ads2;

public final class cm extends b72 {
    private static final cm defaultInstance = new cm();
    public boolean q;

    public static void z(cm message) {
        message.q = true;
    }

    public static cm v() {
        return defaultInstance;
    }

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new cm() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
