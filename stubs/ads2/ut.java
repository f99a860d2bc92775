// Stand-in for the ads SDK's remote unified native ad interface (obfuscated ut).
package ads2;

public interface ut {
}
