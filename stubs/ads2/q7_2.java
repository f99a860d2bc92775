// Stand-in for the ads SDK's Clearcut event message (obfuscated q7_2); none of its fields are set here.
package ads2;

public final class q7_2 extends b72 {
    static final q7_2 defaultInstance = new q7_2();

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new q7_2() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
