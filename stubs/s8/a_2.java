// Stand-in for Google Mobile Ads' app-open ad and its load callback (obfuscated s8.a_2); shown like a9.a_2.
package s8;

import android.app.Activity;

public class a_2 extends a9.a_2 {
    public void a(androidx.activity.result.c_2 callback) {
        c = callback;
    }

    public void b(Activity activity) {
        d(activity);
    }

    public abstract static class a_3 {
        public abstract void z(Object ad);

        public abstract void x(q8.j_2 error);
    }
}
