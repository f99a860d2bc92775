// Stand-in for the ads SDK's provider of the request configuration (obfuscated hd0): gives the value it holds.
package ads2;

public final class hd0 implements ec2 {
    public final z8.d1_2 q;

    public hd0(z8.d1_2 value) {
        q = value;
    }

    @Override
    public final z8.d1_2 a() {
        return q;
    }
}
