// Stand-in for Google Mobile Ads' ad-manager request (obfuscated r8.a_2).
package r8;

public class a_2 extends q8.e_2 {
}
