// Stand-in for an ads SDK message type (obfuscated xm) that MediaContentConfig holds.
package ads2;

public final class xm {
}
