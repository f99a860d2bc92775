// Stand-in for Google Mobile Ads' app-open ad size parcel (obfuscated x8.s3_2).
package x8;

public final class s3_2 {
    public static s3_2 g() {
        return new s3_2();
    }
}
