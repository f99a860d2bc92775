// Stand-in for the ads SDK's shared background executor (obfuscated s70).
package ads2;

public final class s70 {
}
