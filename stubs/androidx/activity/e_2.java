// Stand-in for AndroidX's string-builder helper (obfuscated androidx.activity.e_2).
package androidx.activity;

public final class e_2 {
    public static StringBuilder a(String prefix) {
        return new StringBuilder(prefix);
    }
}
