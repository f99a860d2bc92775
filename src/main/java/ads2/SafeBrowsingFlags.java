/*
 * Holds the boolean flag gads:safe_browsing:debug, created through gq.d with default false.
 */
package ads2;

public final class SafeBrowsingFlags {
    public static final gq DEBUG_FLAG = gq.d("gads:safe_browsing:debug", false);
}
