// Stand-in for the ads SDK's empty provider (obfuscated zq0): there is nothing to give, so a() answers null.
package ads2;

public final class zq0 implements ec2 {
    @Override
    public final Object a() {
        return null;
    }
}
