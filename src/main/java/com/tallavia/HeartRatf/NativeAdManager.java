/*
 * Loads and shows ads into views of an Activity. The constructor picks a native layout and ad unit
 * from the height of the frameLayoutNativeAd container. loadNativeAd fills that container when an
 * ad arrives, showBanner builds a banner once and reuses it, and destroy releases the held native
 * ad. The static ad unit IDs and requests are shared across instances and must be set before use.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import x8.h3_2;

import ads2.b70;
import ads2.hp;
import ads2.k70;
import ads2.o10;
import ads2.p10;
import ads2.sq;
import ads2.ur;
import ads2.xo;

public final class NativeAdManager {
    /**
     * Shared request read by loadNativeAd; if it is still null when a load runs, the Throwable
     * catch there swallows the failure.
     */
    public static q8.e_2 adRequest;
    public final Activity activity;
    public final FrameLayout adContainer;
    public e9.b_2 nativeAd;
    public int layoutRes;
    public String adUnitId;
    /**
     * These unit IDs are copied into adUnitId at construction, so setting them later does not
     * affect existing managers.
     */
    public static String adUnitIdSmall;
    public static String adUnitIdMedium;
    public static String adUnitIdLarge;
    public static String adUnitIdInterstitial;
    public boolean loaded = false;

    public ads.FullScreenAd interstitialAd;

    public r8.b_2 bannerView;
    public static r8.a_2 bannerRequest;
    public static int interstitialSessionInterval = 1;
    public NativeAdManager(Context context) {
        activity = (Activity) context;
        adContainer = activity.findViewById(R.id.frameLayoutNativeAd);
        int height = adContainer.getLayoutParams().height;
        // Example: a 300 px container at density 2.0 gives 150 dp, which falls in the 122–177 dp
        // band and selects the medium layout and unit.
        int heightDp = (int) (height / activity.getResources().getDisplayMetrics().density);
        if (heightDp < 122) {
            layoutRes = R.layout.ad_native_small;
            adUnitId = adUnitIdSmall;
        } else if (heightDp < 178) {
            layoutRes = R.layout.ad_native_medium;
            adUnitId = adUnitIdMedium;
        } else {
            layoutRes = R.layout.ad_native_large;
            adUnitId = adUnitIdLarge;
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            o10 ad = (o10) nativeAd;
            try {
                ad.a.C();
            } catch (RemoteException e) {
                k70.e("", e);
            }
        }
    }

    public void showBanner(final FrameLayout adFrame) {
        // The banner is created and added to adFrame only on the first call, and later calls reuse
        // it with its first size and frame.
        if (bannerView == null) {
            bannerView = new r8.b_2(activity);
            bannerView.setAdUnitId(activity.getString(R.string.ad_id_banner));

            // Example: a 720 px frame at density 2.0 is 360 dp wide, so the banner size is 360 by
            // 300 (360 / 1.2).
            float density = activity.getResources().getDisplayMetrics().density;
            int width = adFrame.getLayoutParams().width;
            int widthDp = (int) (width / density);
            int height = (int) (widthDp / 1.2f);
            bannerView.setAdSizes(new q8.f_2(widthDp, height));
            adFrame.addView(bannerView);
        }

        r8.b_2 view = bannerView;
        q8.e_2 request = bannerRequest;
        q9.m_2.d("#008 Must be called on the main UI thread.");
        hp.c(view.getContext());
        if ((Boolean) sq.e.e()) {
            xo flag = hp.K7;
            if ((Boolean) x8.o_2.d.c.a(flag)) {
                // Load on the background executor when the flag is enabled
                b70.b.execute(new r8.e_2(view, request, 0));
                return;
            }
        }
        // Reached when either check above is false, so the load is issued on the calling thread.
        view.q.d(request.a);
    }
    
    /**
     * The backgroundColor parameter is not read here.
     */
    public void loadNativeAd(int backgroundColor) {

        q8.d_2.a_2 builder = new q8.d_2.a_2(activity, adUnitId);
        e9.b_2.c_2 listener = new e9.b_2.c_2() {
            @Override
            public void a(e9.b_2 ad) {
                // The inflated layout replaces whatever the container held, and MainActivity's
                // static nativeAdLoaded is raised for all screens.
                nativeAd = ad;
                MainActivity.nativeAdLoaded = true;
                adContainer.removeAllViews();
                activity.getLayoutInflater().inflate(layoutRes, adContainer);
            }
        };

        try {
            // A RemoteException here is only logged, and loading continues without the listener.
            builder.b.y2(new p10(listener));
        } catch (RemoteException e) {
            k70.h("Failed to add google native ad listener", e);
        }

        q8.p.a_2 optionsBuilder = new q8.p.a_2();
        optionsBuilder.a = true;
        q8.p videoOptions = new q8.p(optionsBuilder);
        try {
            // As with the listener, a failure to set options is logged and the load still
            // proceeds.
            builder.b.w0(new ur(4, false, -1, false, 1, new h3_2(videoOptions), false, 0));
        } catch (RemoteException e) {
            k70.h("Failed to specify native ad options", e);
        }

        q8.d_2 adLoader = builder.a();
        try {
            // Any Throwable from starting the load is swallowed, so the caller is never told that
            // a load failed to start.
            adLoader.a(adRequest);
        } catch (Throwable ignored) {
        }
    }

}
