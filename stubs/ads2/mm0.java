// Stand-in for the ads SDK's provider of the ad request (obfuscated mm0): gives the value it holds.
package ads2;

public final class mm0 implements ec2 {
    public final ui1 q;

    public mm0(ui1 value) {
        q = value;
    }

    @Override
    public final ui1 a() {
        return q;
    }

    public final ui1 b() {
        return q;
    }
}
