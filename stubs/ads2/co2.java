// Stand-in for the ads SDK's media SeekMap (obfuscated co2): duration b(), seekable e(), seek points f(time).
package ads2;

public interface co2 {
    long b();

    boolean e();

    ao2 f(long timeUs);
}
