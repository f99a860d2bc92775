// Stand-in for the ads SDK's ad unit info (obfuscated xq0).
package ads2;

public final class xq0 {
}
