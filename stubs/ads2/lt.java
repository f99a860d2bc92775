// Stand-in for the ads SDK's unified-native-ad-loaded listener base (obfuscated lt): z1 receives the loaded ad.
package ads2;

public abstract class lt {
    public abstract void z1(ut ad);
}
