// Stand-in for the ads SDK's native ad tracker (obfuscated pt0).
package ads2;

public final class pt0 {
}
