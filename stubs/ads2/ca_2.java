// Stand-in for an ads SDK settings type (obfuscated ca_2) that ReflectiveTouchLogger keeps.
package ads2;

public final class ca_2 {
}
