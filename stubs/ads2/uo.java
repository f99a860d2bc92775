// Stand-in for an ads SDK message type (obfuscated uo) that MediaContentConfig holds.
package ads2;

public final class uo {
}
