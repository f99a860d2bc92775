// Stand-in for an ads SDK message type (obfuscated jm) that MediaContentConfig holds.
package ads2;

public final class jm {
}
