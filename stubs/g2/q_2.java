// Stand-in for Play Billing's timeout reporter (obfuscated g2.q_2): tells the consume listener it timed out.
package g2;

public final class q_2 implements Runnable {
    public final b_2 a;

    public q_2(b_2 listener, int kind) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(k_2.k, null);
    }
}
