// Stand-in for the ads SDK's ad request (obfuscated ui1).
package ads2;

public final class ui1 {
}
