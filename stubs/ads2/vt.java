// Stand-in for the ads SDK's unified native ad (obfuscated vt): wraps the remote ad q.
package ads2;

public final class vt extends t8.g_2 {
    public final ut q;

    public vt(ut ad) {
        q = ad;
    }
}
