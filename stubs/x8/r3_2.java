// Stand-in for Google Mobile Ads' request parcel factory (obfuscated x8.r3_2).
package x8;

import android.content.Context;

public final class r3_2 {
    public static final r3_2 a = new r3_2();

    public d2_2 a(Context context, d2_2 request) {
        return request;
    }
}
