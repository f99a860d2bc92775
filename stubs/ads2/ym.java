// Stand-in for an ads SDK enum verifier (obfuscated ym): the shared instance a named in MediaContentConfig's message info.
package ads2;

public final class ym {
    public static final ym a = new ym();
}
