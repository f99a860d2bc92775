// Stand-in for the ads SDK's version info service (obfuscated n70).
package ads2;

public final class n70 {
}
