// Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated t8.g_2) and its loaded listener a_2.
package t8;

public abstract class g_2 {
    public interface a_2 {
    }
}
