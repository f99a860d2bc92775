// Stand-in for Google Mobile Ads' background banner load task (obfuscated r8.e_2).
package r8;

public final class e_2 implements Runnable {
    public final b_2 a;
    public final q8.e_2 b;

    public e_2(b_2 view, q8.e_2 request, int which) {
        a = view;
        b = request;
    }

    @Override
    public void run() {
        a.q.d(b.a);
    }
}
