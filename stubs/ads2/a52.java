// Stand-in for an ads SDK synthetic constructor tag (obfuscated a52).
package ads2;

public final class a52 {
}
