// Stand-in for Google Mobile Ads' background app-open load task (obfuscated s8.b_2).
package s8;

import android.content.Context;

public final class b_2 implements Runnable {
    public final a_2.a_3 a;

    public b_2(Context context, String adUnitId, q8.e_2 request, a_2.a_3 callback) {
        a = callback;
    }

    @Override
    public void run() {
        a.z(new a_2());
    }
}
