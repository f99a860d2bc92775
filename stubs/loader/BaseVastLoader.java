// Stand-in for the ad SDK's VAST loader base: the context, the target size and the last error code.
package loader;

import android.content.Context;

public class BaseVastLoader {
    public static int errorCode;
    public final Context context;
    public int wrapperDepth;
    public final double targetAspectRatio;
    public final int targetWidth;

    public BaseVastLoader(Context context, int width, int height) {
        this.context = context;
        this.targetAspectRatio = width > 0 && height > 0 ? (double) width / height : Double.MIN_VALUE;
        this.targetWidth = width > 0 ? width : Integer.MIN_VALUE;
    }
}
