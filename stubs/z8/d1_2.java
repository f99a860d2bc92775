// Stand-in for the ads SDK's request configuration (obfuscated z8.d1_2).
package z8;

public final class d1_2 {
}
