// Stand-in for an ads SDK message (obfuscated co): the message TargetingBuilder builds.
package ads2;

public final class co extends b72 {
    private static final co defaultInstance = new co();

    public static co u() {
        return defaultInstance;
    }

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new co() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
