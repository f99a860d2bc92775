// Stand-in for the ads SDK's provider of the version info service (obfuscated sd0): gives the value it holds.
package ads2;

public final class sd0 implements ec2 {
    public final n70 q;

    public sd0(n70 value) {
        q = value;
    }

    @Override
    public final n70 a() {
        return q;
    }

    public final n70 b() {
        return q;
    }
}
