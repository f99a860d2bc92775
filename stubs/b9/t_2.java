// Stand-in for Google Mobile Ads' MediationNativeListener (obfuscated b9.t_2).
package b9;

public interface t_2 {
}
