/*
 * Drives SettingsActivity and MainActivity under Robolectric and checks the intents, dialogs and
 * stored preferences that their clicks and back presses produce. setUp resets MainActivity's
 * static flags and stamps the session time, because these survive between tests. Each test then
 * builds fresh activities. Helpers install fake launchable packages, click a view and drain the
 * main looper before reading the next started intent, or fetch the latest dialog that is still
 * showing. The rate-prompt tests set sessionNum before building the activity, because the prompt
 * appears as soon as setup has run.
 */
package com.tallavia.HeartRatf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Store page prefix; the tests append a package name and, for share texts, a trailing language
     * parameter whose value they don't check, which is why they compare with startsWith.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields keep their values between tests in the same JVM, so each one is reset
        // before every test.
        MainActivity.nativeAdLoaded = false;
        MainActivity.showTutorial = false;
        MainActivity.openedSubActivity = false;
        // Keep MainActivity from counting a new session on resume.
        App.prefs.setLong("sessionLastTime", System.currentTimeMillis());
    }

    /**
     * Registers a launcher activity pkg.Main with a MAIN/LAUNCHER filter, so the package manager
     * sees pkg as a launchable installed app.
     */
    private void install(String pkg) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Runs the full create-start-resume sequence, then drops any activities started during setup
     * so that the first click() sees only its own intent.
     */
    private SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Idling the main looper runs any work the click posted before the next started activity is
     * read; returns null when the click started nothing.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails the test unless a dialog exists and is still showing; the dialog kept by ShadowDialog
     * is the most recent one from any activity until reset() is called.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void shareButtonsSendTheStoreLinkOnlyToLaunchableApps() {
        // Only the first two share targets are installed, so the last two share buttons must start
        // nothing and click() returns null for them.
        install("com.google.android.gm");
        install("jp.naver.line.android");
        SettingsActivity activity = settings();
        String link = STORE + "com.tallavia.HeartRatf&hl=";

        Intent gmail = click(activity, activity.findViewById(R.id.imageButtonGmail));
        assertEquals(Intent.ACTION_SEND, gmail.getAction());
        assertEquals("com.google.android.gm", gmail.getPackage());
        assertTrue(gmail.getStringExtra(Intent.EXTRA_TEXT).startsWith(link));

        Intent line = click(activity, activity.findViewById(R.id.imageButtonLine));
        assertEquals(Intent.ACTION_VIEW, line.getAction());
        assertTrue(line.getDataString().startsWith("line://msg/text/"));
        // The share text travels as the URI's last path segment, so that segment must hold both
        // the recommendation text and the store link.
        String text = line.getData().getLastPathSegment();
        assertTrue(text.startsWith(activity.getString(R.string.recommend_text)));
        assertTrue(text.contains(link));

        assertNull(click(activity, activity.findViewById(R.id.imageButtonFacebook)));
        assertNull(click(activity, activity.findViewById(R.id.imageButtonTwitter)));
    }

    @Test
    public void settingsRowsStartTheirIntents() {
        SettingsActivity activity = settings();
        Intent share = click(activity, activity.findViewById(R.id.linearLayoutShare));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(STORE + "com.tallavia.HeartRatf&hl="));

        Intent policy = click(activity, activity.findViewById(R.id.linearLayoutPrivacyPolicy));
        assertEquals(activity.getString(R.string.privacy_policy_url), policy.getDataString());

        Intent rate = click(activity, activity.findViewById(R.id.linearLayoutRate));
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals(STORE + "com.tallavia.HeartRatf", rate.getDataString());

        Intent report = click(activity, activity.findViewById(R.id.linearLayoutReport));
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("mailto:", report.getDataString());

        // Opening the purchase screen also stores 4 under versionCodeOpen_PurchaseActivity, the
        // same value the sibling-app rows store when opened.
        Intent premium = click(activity, activity.findViewById(R.id.linearLayoutPremiumEdition));
        assertEquals(PurchaseActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(4, App.prefs.getInt("versionCodeOpen_PurchaseActivity"));
    }

    @Test
    public void siblingRowOpensStoreLogsAndStoresFourWhileInstalledRowsHide() {
        // TextScanner is installed, so its row is hidden; SilentCamera is not, so its row opens
        // its store page in the store app and records 4 under its own versionCodeOpen_ key.
        install("com.tallavia.TextScanner");
        SettingsActivity activity = settings();
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutTextScanner).getVisibility());
        // Weather is offered only in the Japanese locale.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutWeather).getVisibility());

        Intent store = click(activity, activity.findViewById(R.id.linearLayoutSilentCamera));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(STORE + "com.tallavia.SilentCamera", store.getDataString());
        // The sibling-app click is also logged as a link_app analytics event.
        assertTrue(App.analytics.events.contains("link_app"));
        assertEquals(4, App.prefs.getInt("versionCodeOpen_com.tallavia.SilentCamera"));
    }

    @Test
    public void newLabelsOfferAtMostThreeAppsAndThePurchaseOnlyToNonPremium() {
        // Kept as a controller so the same activity instance can be paused and resumed after
        // premium is switched on.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // All ten sibling-app "new" labels; on a fresh install exactly three of them may be
        // visible.
        TextView[] apps = {activity.silentCameraLabel, activity.textScannerLabel, activity.qrCodeReaderLabel,
                activity.flashlightLabel, activity.compassLabel, activity.calculatorLabel, activity.idPhotoLabel,
                activity.timerLabel, activity.weatherLabel, activity.fitnessLabel};
        int shown = 0;
        for (TextView label : apps) {
            shown += label.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, shown);
        // A refusal by the limit is stored as 4, so that app is not offered again.
        assertEquals(View.GONE, activity.calculatorLabel.getVisibility());
        assertEquals(4, App.prefs.getInt("versionCodeOpen_com.tallavia.Calculator"));
        assertEquals(View.VISIBLE, activity.premiumLabel.getVisibility());
        assertFalse(activity.premiumSwitch.isChecked());

        // Resuming rereads premium_edition, which hides the purchase label and checks the switch
        // without recreating the activity.
        App.prefs.setTrue("premium_edition");
        controller.pause().resume();
        assertEquals(View.GONE, activity.premiumLabel.getVisibility());
        assertTrue(activity.premiumSwitch.isChecked());
    }

    @Test
    public void ratePromptLeadsToTheStoreAndIsNotAskedAgain() {
        // Session 3 is the first session at which the prompt appears; the session-wait test shows
        // that session 2 gives none.
        App.prefs.setInt("sessionNum", 3);
        SettingsActivity activity = settings();
        Dialog prompt = dialog();
        assertEquals(activity.getString(R.string.review_message),
                ((TextView) prompt.findViewById(R.id.message)).getText().toString());

        // Positive on the first prompt closes it and opens a second dialog showing the five-stars
        // text; that dialog's positive button opens the app's store page, sets isRate and closes
        // itself.
        click(activity, prompt.findViewById(R.id.PositiveButton));
        assertFalse(prompt.isShowing());
        Dialog review = dialog();
        assertEquals(View.VISIBLE, review.findViewById(R.id.textView5Stars).getVisibility());
        Intent store = click(activity, review.findViewById(R.id.PositiveButton));
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(STORE + "com.tallavia.HeartRatf", store.getDataString());
        assertTrue(App.prefs.getBoolean("isRate", false));
        assertFalse(review.isShowing());

        // Reset clears the remembered dialog, so a null afterwards proves that the new activity
        // showed none.
        ShadowDialog.reset();
        settings();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackPathOpensTheReportMail() {
        // Negative on the first prompt also sets isRate, then leads to a feedback dialog whose
        // positive button starts a SENDTO mail, closes the dialog and logs review_dialog.
        App.prefs.setInt("sessionNum", 4);
        SettingsActivity activity = settings();
        click(activity, dialog().findViewById(R.id.NegativeButton));
        assertTrue(App.prefs.getBoolean("isRate", false));
        Dialog feedback = dialog();
        assertEquals(activity.getString(R.string.review_feedback_message),
                ((TextView) feedback.findViewById(R.id.message)).getText().toString());

        Intent mail = click(activity, feedback.findViewById(R.id.PositiveButton));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertFalse(feedback.isShowing());
        assertTrue(App.analytics.events.contains("review_dialog"));
    }

    @Test
    public void promptWaitsForSessionThreeAsksOncePerSessionAndNeverAfterACrash() {
        // Sequence: session 2 shows no prompt, session 3 shows one, a second activity in session 3
        // shows none, and session 4 with a recorded uncaught exception shows none.
        App.prefs.setInt("sessionNum", 2);
        settings();
        assertNull(ShadowDialog.getLatestDialog());
        App.prefs.setInt("sessionNum", 3);
        settings();
        dialog();
        ShadowDialog.reset();
        settings();
        assertNull(ShadowDialog.getLatestDialog());
        App.prefs.setInt("sessionNum", 4);
        App.prefs.setInt("uncaughtException", 1);
        settings();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Grants the camera permission and registers one back-facing camera before setup, so
     * MainActivity finds a camera while it is being created.
     */
    private MainActivity main() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void backPressWithThePromptKeepsTheAppUntilTheNextPress() {
        // With the prompt due, the first back press shows the prompt instead of finishing; the
        // second press finishes even while the prompt is open.
        App.prefs.setInt("sessionNum", 3);
        MainActivity activity = main();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(dialog().findViewById(R.id.PositiveButton) != null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressWithoutThePromptFinishesOrShowsTheFinishDialog() {
        MainActivity plain = main();
        // Cleared after setup so that this activity's back press takes the plain finish path.
        MainActivity.nativeAdLoaded = false;
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        // The stand-in ad SDK loads the native ad while MainActivity sets up.
        MainActivity activity = main();
        assertTrue(MainActivity.nativeAdLoaded);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // With a native ad loaded, back opens finishDialog instead of finishing, and only its
        // positive button finishes the activity.
        assertTrue(activity.finishDialog.isShowing());
        activity.finishDialog.findViewById(R.id.buttonPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
