// Stand-in for the ad SDK's screen helper: the display's width and height in pixels.
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
