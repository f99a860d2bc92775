// Stand-in for an ads SDK synthetic constructor tag (obfuscated p42).
package ads2;

public final class p42 {
}
