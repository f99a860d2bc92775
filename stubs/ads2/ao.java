// Stand-in for an ads SDK message type (obfuscated ao) that MediaContentConfig holds.
package ads2;

public final class ao {
}
