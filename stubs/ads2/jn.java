// Stand-in for an ads SDK message type (obfuscated jn) that MediaContentConfig holds.
package ads2;

public final class jn {
}
