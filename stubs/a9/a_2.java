// Stand-in for Google Mobile Ads' full-screen (interstitial) ad (obfuscated a9.a_2; ads.FullScreenAd is the same ad).
package a9;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class a_2 {
    public androidx.activity.result.c_2 c;

    public static void a(Context context, String adUnitId, q8.e_2 request, ads.FullScreenAdLoadListener listener) {
        ads.FullScreenAd.load(context, adUnitId, request, listener);
    }

    /** Shows the ad over the activity: a full-screen dialog with the word "Ad"; a touch or back closes it. */
    public void d(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            c.y();
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> c.w());
        dialog.show();
        c.A();
    }
}
