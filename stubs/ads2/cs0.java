// Stand-in for the ads SDK's media content (obfuscated cs0): a native ad's assets q and an optional image wrapper r.
package ads2;

import android.graphics.drawable.Drawable;

public final class cs0 extends MediaContentStub {
    public final ns0 q;
    public x9.a_2 r;

    public cs0(ns0 assets) {
        q = assets;
    }

    // The width / height of the wrapped Drawable, 0 when there is none or its size is unknown.
    public static float S3(x9.a_2 wrapper) {
        if (wrapper == null || !(wrapper.q instanceof Drawable)) {
            return 0.0f;
        }
        Drawable drawable = (Drawable) wrapper.q;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        return width <= 0 || height <= 0 ? 0.0f : (float) width / height;
    }
}
