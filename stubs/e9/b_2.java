// Stand-in for Google Mobile Ads' native ad and its loaded-listener (obfuscated e9.b_2).
package e9;

public abstract class b_2 {
    public interface c_2 {
        void a(b_2 ad);
    }
}
