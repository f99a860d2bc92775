// Stand-in for the ads SDK's native ad listener (obfuscated ls0).
package ads2;

public final class ls0 {
}
