// Stand-in for the ads SDK's app component that ProviderFactory's first service is built with (obfuscated bj).
package ads2;

public final class bj {
}
