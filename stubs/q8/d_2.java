// Stand-in for Google Mobile Ads' native ad loader and its builder (obfuscated q8.d_2).
package q8;

import android.content.Context;
import android.os.RemoteException;

public final class d_2 {
    public final x8.i0_2 b;

    public d_2(x8.i0_2 b) {
        this.b = b;
    }

    public void a(e_2 request) {
        try {
            b.A3(request.a);
        } catch (RemoteException e) {
            ads2.k70.h("Failed to load ad.", e);
        }
    }

    public static final class a_2 {
        public final x8.i0_2 b;

        /**
         * The context and ad unit id are ignored, unlike Google Mobile Ads' builder.
         */
        public a_2(Context context, String adUnitId) {
            b = new x8.i0_2();
        }

        public d_2 a() {
            return new d_2(b);
        }
    }
}
