/*
 * Checks MainActivity's system entry points and side effects under Robolectric: the quick-settings
 * tile, push messages turned into notifications, opening from an update notification, screen
 * on/off broadcasts, the camera-permission denial path through app settings and a restart, and the
 * app-wide uncaught-exception handler. setUp casts the application to App, resets MainActivity and
 * AppOpenManager statics that survive between tests, and registers one back-facing camera. Tests
 * that need the camera grant the permission before building MainActivity; the permission test
 * starts with it denied.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemTest {
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        MainActivity.showTutorial = false;
        MainActivity.openedSubActivity = false;
        // Set true before every test so the update-notification test can show that opening from
        // that notification clears it.
        AppOpenManager.shouldShowOnStart = true;
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * Builds MainActivity through create, start and resume with the given launch intent as its
     * intent.
     */
    private MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void tileClickOpensMainActivityInNewTaskAndListeningMarksTileActive() {
        // onClick starts MainActivity from a service context, so it needs FLAG_ACTIVITY_NEW_TASK;
        // it also sets the action "MainActivity" and a from extra naming the tile service.
        HeartRateTileService service = Robolectric.buildService(HeartRateTileService.class).create().get();
        service.onClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("MainActivity", started.getAction());
        assertEquals("HeartRateTileService", started.getStringExtra("from"));

        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // Launching MainActivity with the tile's intent makes it log the tile_service analytics
        // event.
        main(started);
        assertTrue(App.analytics.events.contains("tile_service"));

        // Once the tile is listening, its state is active.
        service.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());
    }

    /**
     * keyValues alternates keys and values, so it must have even length; the pairs become the
     * message data given to onMessageReceived, and the notification manager is returned for
     * inspection.
     */
    private NotificationManager push(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get()
                .onMessageReceived(new bc.b0_2(data));
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessagePostsNotificationWithDecodedEmojiAndContentIntent() {
        // Expected result: title = emoji_title_first_0 + title + emoji, and message =
        // emoji_message_first_0 + message. Each hex value becomes its character, and a code above
        // 0xFFFF becomes a surrogate pair. The action "update" selects the update icon and becomes
        // the content intent's action.
        NotificationManager manager = push("title", "Hi", "message", "Measure", "action", "update",
                "emoji", "0x2764", "emoji_title_first_0", "0x1F600", "emoji_message_first_0", "0x1F44D");

        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("\uD83D\uDE00Hi\u2764", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("\uD83D\uDC4DMeasure", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Posting also creates channel_notification, which the manager can then return.
        assertEquals("channel_notification", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("channel_notification"));
        assertEquals(R.drawable.ic_system_update_white_24dp, notification.getSmallIcon().getResId());
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("update", content.getAction());
        assertEquals("notification", content.getStringExtra("from"));
    }

    @Test
    public void malformedEmojiDropsTheMessage() {
        // An emoji value that fails to parse as hex means no notification is posted at all.
        NotificationManager manager = push("title", "Hi", "message", "Measure", "emoji", "0xZZ");
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void openingFromUpdateNotificationShowsUpdateDialogAndSkipsAppOpenAd() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The flag is read (and reset) by the app's next start, so look right after onCreate.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .setAction("update").putExtra("from", "notification")).create();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.textViewTitle);
        assertEquals(app.getString(R.string.update_title), title.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Opening from the update notification turns off the app-open ad for this start.
        assertFalse(AppOpenManager.shouldShowOnStart);
    }

    @Test
    public void screenOffReleasesCameraAndScreenOnOpensItAgain() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        MainActivity activity = main(new Intent(app, MainActivity.class));
        // The first camera is kept so the test can check that it is released and that a different
        // instance is opened after screen on.
        Camera camera = activity.camera;
        assertNotNull(camera);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen broadcasts are delivered on the main looper, so it is idled before the camera
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.camera);
        assertTrue(shadowOf(camera).isReleased());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.camera);
        assertNotSame(camera, activity.camera);
        assertTrue(shadowOf(activity.camera).isPreviewing());
        // The reopened camera previews into the same surface holder that cameraView kept.
        assertSame(activity.cameraView.surfaceHolder, shadowOf(activity.camera).getPreviewDisplay());
    }

    @Test
    public void deniedPermissionDialogSettingsResultChecksAgainAndRestarts() {
        // No permission is granted here, so setup requests CAMERA; the result code -1 then reports
        // it as denied.
        MainActivity activity = main(new Intent(app, MainActivity.class));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals("android.permission.CAMERA", shadow.getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertSame(activity.dialog.dialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.dialog.dialog.isShowing());

        // The dialog's positive button opens this app's details page in system settings and waits
        // for a result.
        activity.dialog.positiveButton.performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());

        // Earlier starts are cleared so that the next started activity read below is the restart.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The result code is CANCELED, as when leaving settings with back; MainActivity checks the
        // permission again, finds it granted, and starts RestartActivity carrying its own pid.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.cameraPermissionGranted);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(RestartActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Process.myPid(), restart.getIntExtra("mainPid", -1));
        // RestartActivity in turn relaunches MainActivity as a new task.
        Robolectric.buildActivity(RestartActivity.class, restart).setup();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void uncaughtExceptionIsCountedAndHandedToPreviousHandler() {
        // Worked case: a stored count of 2 becomes 3 after one crash.
        App.prefs.setInt("uncaughtException", 2);
        List<Throwable> handed = new ArrayList<>();
        // The previous handler is replaced with a collector so the test can see that the crash is
        // passed on unchanged.
        app.defaultExceptionHandler = (t, e) -> handed.add(e);
        RuntimeException crash = new RuntimeException("crash");
        // App's handler is the thread default, so calling it directly simulates a crash on this
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(3, App.prefs.getInt("uncaughtException"));
        assertEquals(1, handed.size());
        assertSame(crash, handed.get(0));
    }
}
