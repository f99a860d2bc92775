// Stand-in for the ads SDK's shared executors (obfuscated t70): a is the shared background one.
package ads2;

public final class t70 {
    public static final s70 a = new s70();
}
