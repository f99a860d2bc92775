// Stand-in for Google Mobile Ads' app-open ad manager creator (obfuscated x8.f_2).
package x8;

import android.content.Context;

public final class f_2 {
    public f_2(l_2 clientApi, Context context, s3_2 adSize, String adUnitId, ads2.yy adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new i0_2();
    }
}
