// Stand-in for Google Mobile Ads' banner view (obfuscated r8.b_2); `q` is its loader, here the view itself.
package r8;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b_2 extends FrameLayout {
    public final b_2 q = this;
    public String adUnitId;
    public q8.f_2 adSize;

    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(q8.f_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads: a new placeholder with the word "Ad", of the asked size, replaces the shown one. */
    public void d(x8.d2_2 request) {
        // The request is ignored and nothing is fetched, unlike Google Mobile Ads.
        float density = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(ad, new LayoutParams((int) (adSize.a * density), (int) (adSize.b * density)));
    }
}
