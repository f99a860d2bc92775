// Stand-in for Google Mobile Ads' client API (obfuscated x8.l_2).
package x8;

public final class l_2 {
}
