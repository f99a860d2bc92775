/*
 * Tests the playback tasks that act on a VideoController, each task built around a Listener that
 * wraps the controller. setUp gives the controller an l_2 layout and a countdown callback. The
 * callback records start and finish counts and the last progress percent in one-element arrays.
 * Timing behaviour is checked by advancing the Robolectric main looper clock, so delayed runnables
 * fire at exact millisecond points.
 */
package app.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.core.m_2;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

import java.time.Duration;

import app.media.VideoSize;
import app.model.MaterialMeta;
import app.player.PlayerCallbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One-element arrays so the anonymous callback can change them. Progress starts at -1 to tell
     * "never reported" apart from 0.
     */
    private final int[] started = new int[1];
    private final int[] finished = new int[1];
    private final int[] progress = {-1};
    private VideoController c;
    private VideoController.Listener owner;

    @Before
    public void setUp() {
        c = new VideoController(context);
        c.nativeVideoLayout = new l_2();
        owner = new VideoController.Listener(c);
        c.countdownCallback = new PlayerCallbacks.TimeCountdownCallback() {
            public void onVideoStart() {
                started[0]++;
            }

            public void onVideoFinish() {
                finished[0]++;
            }

            public void onProgress(int percent) {
                progress[0] = percent;
            }
        };
    }

    /**
     * Advances the main looper clock by ms and runs every runnable that is due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void delayArmsTimeoutAtSettingsFiveSeconds() {
        // The delay task runs while a connected Wi-Fi network is active.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With this value the timeout still fires at 5000 ms, as the steps below show.
        m_2.i().videoBufferTimeout = Integer.MAX_VALUE;
        new PlaybackDelayTask(owner).run();
        assertTrue(c.nativeVideoLayout.bufferingShown);
        assertTrue(c.isLoadingShown);
        // 4999 ms is one short of the timeout; the next millisecond fires it, which marks the load
        // as timed out and hides buffering.
        idle(4999);
        assertFalse(c.loadTimedOut);
        idle(1);
        assertTrue(c.loadTimedOut);
        assertFalse(c.nativeVideoLayout.bufferingShown);
    }

    @Test
    public void hideAndPauseCancelTimeout() {
        // The same check runs for the hide task and the pause task: each must cancel a pending
        // timeout and leave buffering hidden.
        for (Runnable task : new Runnable[]{new PlaybackHideTask(owner), new PlaybackPauseTask(owner)}) {
            c.nativeVideoLayout.V();
            c.handler.postDelayed(c.timeoutRunnable, 100);
            task.run();
            // 1000 ms is well past the 100 ms delay, so the timeout would have fired if it were
            // still posted.
            idle(1000);
            assertFalse(c.loadTimedOut);
            assertFalse(c.nativeVideoLayout.bufferingShown);
        }
    }

    @Test
    public void stopWithoutHandler() {
        // Stop must still hide buffering when there is no handler to remove callbacks from.
        c.handler = null;
        c.nativeVideoLayout.V();
        new PlaybackStopTask(owner).run();
        assertFalse(c.nativeVideoLayout.bufferingShown);
    }

    @Test
    public void startJumpsProgressOnce() {
        // With no media player set, start does nothing and the callback is not told.
        new PlaybackStartTask(owner).run();
        assertEquals(0, started[0]);
        c.mediaPlayer = new MediaPlayer();
        c.prepared = true;
        c.totalDuration = 10000;
        // Loading appears to have begun 300 ms ago, so loadDuration must be at least 300.
        c.loadStartTime = System.currentTimeMillis() - 300;
        new PlaybackStartTask(owner).run();
        // On this first prepared start, progress jumps to 100 and the position to the 10000 total.
        assertEquals(100, c.progressPercent);
        assertEquals(10000, c.currentPosition);
        assertTrue(c.isStarted && c.loadDuration >= 300);
        // Seeks to 2000 of 10000, so the next start reports 2000 / 10000 = 20%.
        new SeekTask(owner, 2000, 10000).run();
        new PlaybackStartTask(owner).run();
        assertEquals(20, c.progressPercent);
        // Only the two starts that had a player reached the callback.
        assertEquals(2, started[0]);
    }

    @Test
    public void endReportsOnce() {
        c.materialMeta = new MaterialMeta();
        c.materialMeta.trackList.add("complete");
        int before = m_2.h().events.size();
        // Runs twice, but only the first run adds an event for the complete track.
        new PlaybackEndTask(owner, 0).run();
        new PlaybackEndTask(owner, 0).run();
        assertTrue(c.isCompleted);
        assertEquals(before + 1, m_2.h().events.size());
    }

    @Test
    public void applyReportsProgressNotFinish() {
        c.nativeVideoLayout.V();
        // 2500 of 10000 gives 25%, which is reported through onProgress, while onVideoFinish is
        // not called.
        c.currentPosition = 2500;
        c.totalDuration = 10000;
        new VideoSizeApplyTask(owner, new VideoSize(640, 360)).run();
        assertEquals(640, c.videoWidth);
        assertFalse(c.nativeVideoLayout.bufferingShown);
        assertEquals(25, progress[0]);
        assertEquals(0, finished[0]);
    }

    private void assertSize(View view, int width, int height) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void adjustSizesByEachRule() {
        // At mdpi one dp equals one pixel, so the screen widths 360 and 800 are pixel widths.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-mdpi");
        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(1000, 1000));
        container.layout(0, 0, 1000, 1000);
        c.videoContainer = container;
        c.renderView = new TextureView(context);
        // Reports a 1920 by 1080 video, the 16:9 ratio every rule below scales by.
        c.mediaPlayer = new MediaPlayer() {
            public int getVideoWidth() {
                return 1920;
            }

            public int getVideoHeight() {
                return 1080;
            }
        };
        MaterialMeta m = c.materialMeta = new MaterialMeta();
        VideoSizeAdjustTask adjust = new VideoSizeAdjustTask(owner);

        // Ratio 50 fits the video to the 1000 px container width: 1000 * 1080 / 1920 = 562.
        m.screenRatioPercent = 50;
        adjust.run();
        assertSize(c.renderView, 1000, 562);

        m.screenRatioPercent = 100;
        // Ratio 100 with style 1 fills the parent in both directions.
        m.style = 1;
        adjust.run();
        assertSize(c.renderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        m.style = 0;
        m.layoutMode = 0;
        // Layout mode 0 fits the 360 px screen width: 360 * 1080 / 1920 = 202.
        adjust.run();
        assertSize(c.renderView, 360, 202);

        // An 800 dp wide landscape screen; mode 1 with orientation 2 sizes both the view and the
        // container to 800 by 800 * 1080 / 1920 = 450.
        RuntimeEnvironment.setQualifiers("w800dp-h360dp-mdpi");
        m.layoutMode = 1;
        m.orientation = 2;
        adjust.run();
        assertSize(c.renderView, 800, 450);
        assertSize(container, 800, 450);
    }
}
