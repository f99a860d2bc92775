// Stand-in for Google Mobile Ads' request parcel (obfuscated x8.d2_2).
package x8;

public final class d2_2 {
}
