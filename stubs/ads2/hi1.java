// Stand-in for the ads SDK's ad configuration (obfuscated hi1): its optional settings e0.
package ads2;

public final class hi1 {
    public f20 e0;
}
