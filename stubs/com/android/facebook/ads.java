// Stand-in for the Facebook ads helper the main screen calls on resume (com.android.facebook.ads); no ad network, so it does nothing.
package com.android.facebook;

import android.content.Context;

public final class ads {
    public static void get(Context context) {
    }
}
