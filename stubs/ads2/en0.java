// Stand-in for the ads SDK's ad-loaded listener (obfuscated en0).
package ads2;

public interface en0 {
    void j();
}
