// Stand-in for the ads SDK's provider of the native ad assets (obfuscated xs0): gives the value it holds.
package ads2;

public final class xs0 implements ec2 {
    public final ns0 q;

    public xs0(ns0 value) {
        q = value;
    }

    @Override
    public final ns0 a() {
        return q;
    }

    public final ns0 b() {
        return q;
    }
}
