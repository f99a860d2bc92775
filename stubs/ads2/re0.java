// Stand-in for an ads SDK settings type (obfuscated re0) that ReflectiveTouchLogger keeps.
package ads2;

public final class re0 {
}
