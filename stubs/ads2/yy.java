// Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated ads2.yy).
package ads2;

public final class yy {
}
