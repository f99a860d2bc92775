// Stand-in for the ads SDK's native ad renderer (obfuscated ht0).
package ads2;

public final class ht0 {
}
