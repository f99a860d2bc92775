// Stand-in for Google Mobile Ads' load error (obfuscated q8.j_2); the plain stand-in never fails a load.
package q8;

public final class j_2 {
}
