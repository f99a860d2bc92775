// Stand-in for the ads SDK's native ad loader (obfuscated qs0).
package ads2;

public final class qs0 {
}
