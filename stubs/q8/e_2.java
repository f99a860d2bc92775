// Stand-in for Google Mobile Ads' ad request (obfuscated q8.e_2).
package q8;

public class e_2 {
    public final x8.d2_2 a = new x8.d2_2();
}
