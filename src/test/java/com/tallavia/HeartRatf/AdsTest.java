/*
 * Tests the app's ad flow: app-open ads shown on returning to the foreground, native ads sized to
 * their frame, and banners and session-based interstitials in MainActivity. The ads show dialogs
 * or views whose text is "Ad", which tests find through ShadowDialog and view lookups. setUp
 * resets the static flags of AppOpenManager, MainActivity and NativeAdManager, which would
 * otherwise carry over between tests. After a dialog is dismissed, tests drain the main looper so
 * the posted callbacks run.
 */
package com.tallavia.HeartRatf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private App app;
    private AppOpenManager m;

    @Before
    public void setUp() {
        // Static fields keep their values across tests in one JVM, so each one is reset here.
        AppOpenManager.shouldShowOnStart = true;
        AppOpenManager.isShowingAd = false;
        MainActivity.openedSubActivity = false;
        MainActivity.nativeAdLoaded = false;
        MainActivity.showTutorial = false;
        NativeAdManager.interstitialSessionInterval = 1;
        app = (App) RuntimeEnvironment.getApplication();
        m = app.appOpenManager;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects the dialog's content view to hold a TextView as its first child, as these ad dialogs
     * do.
     */
    private static String text(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /**
     * Grants camera permission, registers a back-facing camera and sets sessionLastTime to now
     * before setting up MainActivity.
     */
    private ActivityController<MainActivity> main() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        App.prefs.setLong("sessionLastTime", System.currentTimeMillis());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void appOpenShownOnForegroundAndReloadedAfterDismiss() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // The ad is loaded on the first start but not shown.
        assertNotNull(m.appOpenAd);
        assertNull(ShadowDialog.getLatestDialog());

        // Going to the background and coming back is what shows the ad.
        c.pause().stop();
        c.start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ad", text(dialog));
        assertTrue(AppOpenManager.isShowingAd);

        s8.a_2 shown = m.appOpenAd;
        dialog.dismiss();
        // Runs the callbacks posted on dismissal, which clear isShowingAd and load a new ad.
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(m.appOpenAd);
        assertNotSame(shown, m.appOpenAd);
    }

    @Test
    public void appOpenOlderThanFourHoursIsReloadedNotShown() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // Backdates the load by just over four hours, so the ad is treated as expired on return.
        m.loadTime -= 4 * 60 * 60 * 1000 + 1;
        s8.a_2 old = m.appOpenAd;

        c.pause().stop();
        c.start().resume();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(m.appOpenAd);
        assertNotSame(old, m.appOpenAd);
    }

    @Test
    public void oneStartSkippedWhenShouldShowOnStartIsFalse() {
        // A false flag skips this start without loading an ad and is set back to true, so only one
        // start is skipped.
        AppOpenManager.shouldShowOnStart = false;
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(m.appOpenAd);
        assertTrue(AppOpenManager.shouldShowOnStart);
    }

    @Test
    public void nativeLayoutAndUnitChosenByHeightInDp() {
        MainActivity activity = main().get();
        View frame = activity.findViewById(R.id.frameLayoutNativeAd);
        float density = activity.getResources().getDisplayMetrics().density;
        // Boundaries: 121 dp gets the small layout, 122 through 177 the medium, and 178 the large.
        int[] dps = {121, 122, 177, 178};
        int[] layouts = {R.layout.ad_native_small, R.layout.ad_native_medium, R.layout.ad_native_medium,
                R.layout.ad_native_large};
        String[] units = {NativeAdManager.adUnitIdSmall, NativeAdManager.adUnitIdMedium,
                NativeAdManager.adUnitIdMedium, NativeAdManager.adUnitIdLarge};
        for (int i = 0; i < dps.length; i++) {
            // Sets the frame height in pixels for the dp being tested; a new manager reads it when
            // constructed.
            frame.getLayoutParams().height = Math.round(dps[i] * density);
            NativeAdManager manager = new NativeAdManager(activity);
            assertEquals("dp " + dps[i], layouts[i], manager.layoutRes);
            assertNotNull(units[i]);
            assertEquals("dp " + dps[i], units[i], manager.adUnitId);
        }
    }

    @Test
    public void nativeAdShownInTheFrame() {
        MainActivity activity = main().get();
        NativeAdManager manager = activity.nativeAdManager;
        assertNotNull(manager.nativeAd);
        assertTrue(MainActivity.nativeAdLoaded);
        // The container holds exactly one view, the inflated adRoot.
        assertEquals(1, manager.adContainer.getChildCount());
        assertEquals(R.id.adRoot, manager.adContainer.getChildAt(0).getId());
        TextView label = manager.adContainer.findViewById(R.id.ad_attribution);
        assertEquals("Ad", label.getText().toString());
    }

    @Test
    public void bannerAddedOnceAndLoadedOnEachCall() {
        NativeAdManager manager = main().get().nativeAdManager;
        FrameLayout frame = (FrameLayout) manager.bannerView.getParent();
        View first = manager.bannerView.getChildAt(0);
        assertEquals("Ad", ((TextView) first).getText().toString());

        // A second load from the neutral button keeps one banner in the frame but replaces its
        // content.
        frame.getRootView().findViewById(R.id.buttonNeutral).performClick();
        assertEquals(1, frame.getChildCount());
        assertNotSame(first, manager.bannerView.getChildAt(0));
    }

    @Test
    public void interstitialShownOnSessionMultipleAndReloadedOrFinishedOnDismiss() {
        // Interval 2 with session 2 makes this session eligible for an interstitial.
        NativeAdManager.interstitialSessionInterval = 2;
        App.prefs.setInt("sessionNum", 2);
        ActivityController<MainActivity> c = main();
        MainActivity activity = c.get();
        NativeAdManager manager = activity.nativeAdManager;
        assertNull(ShadowDialog.getLatestDialog());

        // Resuming after a sub-activity shows the interstitial and clears the flag.
        MainActivity.openedSubActivity = true;
        c.pause().resume();
        assertFalse(MainActivity.openedSubActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ad", text(dialog));

        ads.FullScreenAd shown = manager.interstitialAd;
        dialog.dismiss();
        idle();
        // Dismissal loads a fresh interstitial and leaves the activity open.
        assertNotNull(manager.interstitialAd);
        assertNotSame(shown, manager.interstitialAd);
        assertFalse(activity.isFinishing());

        // Session 3 is not a multiple of 2, so no new dialog appears.
        App.prefs.setInt("sessionNum", 3);
        MainActivity.openedSubActivity = true;
        c.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // After loaded is set and d is called with the activity, dismissing the new dialog
        // finishes the activity.
        manager.loaded = true;
        manager.interstitialAd.d(activity);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.isFinishing());
    }
}
