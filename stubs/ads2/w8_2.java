// Stand-in for the ads SDK's signal message (obfuscated w8_2): a type q and a payload r.
package ads2;

public final class w8_2 extends b72 {
    static final w8_2 defaultInstance = new w8_2();
    public int q;
    public b62 r;

    public static v8_2 u() {
        return new v8_2();
    }

    public static void z(w8_2 message, int type) {
        message.q = type;
    }

    @Override
    public final Object s(int methodToInvoke, Object arg0) {
        return methodToInvoke == 4 ? new w8_2() : methodToInvoke == 6 ? defaultInstance : null;
    }
}
