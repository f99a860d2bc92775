/*
 * Keeps one app open ad loaded and shows it when the whole app returns to the foreground. The
 * constructor registers the instance for both activity callbacks and process lifecycle events. The
 * activity callbacks keep currentActivity pointing at the latest started or resumed screen. The
 * process ON_START event either hands the cached ad to that screen or starts a new load. The load
 * callback stores the ad and its load time in fields, and isAdAvailable treats the ad as usable
 * for four hours after that time.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import x8.d2_2;
import x8.r3_2;
import x8.s3_2;
import x8.y3_2;

import ads2.b70;
import ads2.hp;
import ads2.k70;
import ads2.lk;
import ads2.sq;
import ads2.xo;
import ads2.yy;

/** Manages app open ads. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  /**
   * Static, so it is shared across the app. When it is false, the next foreground start shows
   * nothing and sets it back to true, which skips exactly one show.
   */
  public static boolean shouldShowOnStart = true;
  /**
   * Read in onStart so that a second ad is not started while one is showing. This class never sets
   * it.
   */
  public static boolean isShowingAd;
  public final App app;
  public Activity currentActivity;
  public s8.a_2 appOpenAd = null;
  public long loadTime = 0L;

  public AppOpenManager(App myApplication) {
    this.app = myApplication;
    this.app.registerActivityLifecycleCallbacks(this);
    // Observing the process lifecycle makes onStart fire when the app as a whole comes to the
    // foreground, not on each switch between activities.
    ProcessLifecycleOwner.y.v.addObserver(this);
  }

  /** Create new App Open ad request */
  public final void loadAd() {
    // Do not load ad if there is an unused ad that has not expired yet.
    if (isAdAvailable()) {
      return;
    }
    Context context = app;
    String adID = context.getString(R.string.ad_id_app_open);
    q8.e_2 adRequest = NativeAdManager.adRequest;

    s8.a_2.a_3 loadCallback =
            new s8.a_2.a_3() {
              /**
               * Called when an app open ad has loaded.
               *
               * @param ad the loaded app open ad.
               */
              @Override
              public void z(Object ad) {
                // The load time stamped here is what isAdAvailable later measures the ad's age
                // against.
                appOpenAd = (s8.a_2) ad;
                loadTime = (new Date()).getTime();
              }

              // A failed load changes nothing, so the next foreground start tries to load again.
              @Override
              public void x(q8.j_2 loadAdError) {
              }
            };
    q9.m_2.i(adID, "adUnitId cannot be null.");
    q9.m_2.i(adRequest, "AdRequest cannot be null.");
    q9.m_2.d("#008 Must be called on the main UI thread.");
    hp.c(context);
    // When both checks pass, loading is handed to a background executor with the same inputs and
    // callback, and the direct request below is skipped.
    if ((Boolean) sq.d.e()) {
      xo backgroundLoadFlag = hp.K7;
      if ((Boolean) x8.o_2.d.c.a(backgroundLoadFlag)) {
        // Load on a background executor instead.
        b70.b.execute(new s8.b_2(context, adID, adRequest, loadCallback));
        return;
      }
    }
    d2_2 requestParcel = adRequest.a;
    yy adapterCreator = new yy();
    r3_2 requestFactory = r3_2.a;
    try {
      s3_2 adSize = s3_2.g();
      x8.l_2 clientApi = x8.n.f.b;
      x8.i0_2 adManager = (x8.i0_2) new x8.f_2(clientApi, context, adSize, adID, adapterCreator).d(context, false);
      y3_2 adParams = new y3_2(1);
      // If no manager was created, no request is sent and neither callback runs, so appOpenAd
      // keeps whatever it held before.
      if (adManager != null) {
        adManager.Q0(adParams);
        adManager.p1(new lk(loadCallback, adID));
        adManager.A3(requestFactory.a(context, requestParcel));
      }
    } catch (RemoteException e) {
      k70.i("#007 Could not call remote method.", e);
    }
  }

  /** Check if ad exists and can be shown. */
  public final boolean isAdAvailable() {
    // Ads expire four hours after loading, because 4 * 60 * 60 * 1000 = 14,400,000 ms. An ad
    // loaded at 10:00 is stale from 14:00, so onStart loads a new one instead of showing it.
    return appOpenAd != null
            && (new Date()).getTime() - this.loadTime < (4 * 60) * 60 * 1000;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // App is already premium.
    if (App.isPremium()) {
      return;
    }

    if (shouldShowOnStart) {
      if (!isShowingAd && isAdAvailable()) {
        AppOpenAdCallback fullScreenContentCallback =
                new AppOpenAdCallback(this);

        appOpenAd.a(fullScreenContentCallback);
        appOpenAd.b(currentActivity);
      } else {
        loadAd();
      }
    } else {
      shouldShowOnStart = true;
    }
  }

  /** ActivityLifecycleCallback methods. */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    currentActivity = null;
  }
}
