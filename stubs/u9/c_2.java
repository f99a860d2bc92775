// Stand-in for a Play services clock utility that ProviderFactory passes on (obfuscated u9.c_2).
package u9;

public final class c_2 {
}
