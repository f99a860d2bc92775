// Stand-in for an ads SDK message type (obfuscated qn) that MediaContentConfig holds.
package ads2;

public final class qn {
}
