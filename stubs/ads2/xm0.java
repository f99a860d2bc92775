// Stand-in for the ads SDK's initialisation callback (obfuscated xm0).
package ads2;

public interface xm0 {
}
