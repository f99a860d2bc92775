// Stand-in for the full-screen (interstitial) ad under its readable name (ads.FullScreenAd = a9.a_2).
package ads;

import android.content.Context;

public class FullScreenAd extends a9.a_2 {
    /** Answers at once with a placeholder ad. */
    public static void load(Context context, String adUnitId, q8.e_2 request, FullScreenAdLoadListener listener) {
        listener.onLoaded(new FullScreenAd());
    }

    public void setContentCallback(androidx.activity.result.c_2 callback) {
        c = callback;
    }
}
