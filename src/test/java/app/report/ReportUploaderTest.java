/*
 * Tests the report uploader against a local HTTP server that records each POST body and always
 * answers with the JSON object {"vbtt":7}. setUp points the uploader at that server through a
 * system property. It also resets the uploader's static instance, last send time and reported
 * flag, so each test starts as if nothing had been sent. The Listener subclass counts down a latch
 * on either fetch outcome, so a test can wait for the upload thread to finish before it checks
 * results.
 */
package app.report;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.g0_2;

import appstate.AppStateUtil;

import com.bytedance.sdk.openadsdk.core.g_2;
import com.bytedance.sdk.openadsdk.core.m_2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportUploaderTest {
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * it.
     */
    private final List<String> posts = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private Listener listener;

    /**
     * Counts down only after the parent handling returns, so a test that awaits the latch sees the
     * controller's own state already updated. The latch is volatile and can be replaced, so the
     * same listener can be waited on again for a second run.
     */
    static class Listener extends ReportController {
        volatile CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onFetchSuccess(JSONObject json) {
            super.onFetchSuccess(json);
            done.countDown();
        }

        @Override
        public void onFetchFailed() {
            super.onFetchFailed();
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the host
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            posts.add(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            byte[] out = "{\"vbtt\":7}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Host and port only, with no scheme; this is how uploads reach the local server.
        System.setProperty("ads.api.host", "127.0.0.1:" + server.getAddress().getPort());
        g_2.q.appId = "5001";
        // Clears static state from earlier tests. Otherwise getInstance could return an uploader
        // bound to an earlier listener, and a recent send time could hold back the forced upload.
        ReportUploader.instance = null;
        ReportUploader.lastSendTime.set(0);
        ReportUploader.reported = false;
        listener = new Listener();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // This static flag is set by answerBecomesTheSettings, so it is reset here to keep
        // broadcasts from reaching later tests.
        AppStateUtil.broadcastEnabled = false;
    }

    @Test
    public void forcedUploadPostsOnceThenWaitsTenMinutes() throws Exception {
        ReportUploader uploader = ReportUploader.getInstance(listener);
        uploader.requestUpload(true);
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        // A non-forced request right after the first send. Waiting on an empty task submitted
        // after it gives that request's queued work time to run before the posts are counted.
        uploader.requestUpload(false);
        uploader.executor.submit(() -> { }).get();
        assertEquals(1, posts.size());
        // The posted body is JSON whose message field is passed through g0_2.l, and the result is
        // read as JSON that must carry os set to android.
        String sent = g0_2.l(new JSONObject(posts.get(0)).getString("message"));
        assertEquals("android", new JSONObject(sent).getString("os"));
    }

    @Test
    public void answerBecomesTheSettings() throws Exception {
        AppStateUtil.broadcastEnabled = true;
        ReportUploader.getInstance(listener).requestUpload(true);
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        // reported is set just after onFetchSuccess returns, on the upload thread.
        for (int i = 0; i < 100 && !ReportUploader.reported; i++) Thread.sleep(20);
        assertTrue(ReportUploader.reported);
        // The success broadcast reaches this process too: it drops the cached timeout, and is no failure.
        listener.videoBufferTimeout = 5;
        Application app = RuntimeEnvironment.getApplication();
        // Waits until at least two broadcast intents are recorded, then drains the main looper so
        // their receivers run on this thread.
        for (int i = 0; i < 100 && shadowOf(app).getBroadcastIntents().size() < 2; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.failures);
        // The timeout now reads as MAX_VALUE rather than the 5 set above, which shows the success
        // broadcast dropped the cached value.
        assertEquals(Integer.MAX_VALUE, listener.videoBufferTimeout);
        // The server's vbtt of 7 was stored, so the default of 5 is not returned.
        assertEquals(7, m_2.i().settingsStore.getInt("vbtt", 5));
    }

    @Test
    public void offlineOrServerDownFails() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ReportUploader uploader = ReportUploader.getInstance(listener);
        // With no active network, run fails at once without contacting the server, and the failure
        // is counted before run returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        uploader.run();
        assertEquals(1, listener.failures);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The offline failure already counted the first latch down, so this run needs a fresh
        // latch to wait on.
        listener.done = new CountDownLatch(1);
        // The network is now up but the server is stopped, so this run fails on the connection and
        // the failure is awaited through the latch.
        server.stop(0);
        uploader.run();
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(2, listener.failures);
        // Neither failure reached the request handler.
        assertTrue(posts.isEmpty());
    }

    @Test
    public void checkConfigWithoutValidSignatureClearsParts() {
        // Starts from state 2. checkConfig with an empty body and a single header keyed by the
        // empty string must drop the state to 1 and leave the three m_2 fields null after d, e and
        // f are called.
        UploadState.state.set(2);
        m_2.d();
        m_2.e();
        m_2.f();
        Map<String, String> headers = new HashMap<>();
        headers.put("", "2");
        ReportUploader.checkConfig(new ReportUploader(listener), "{}", headers);
        assertEquals(1, UploadState.state.get());
        assertNull(m_2.a);
        assertNull(m_2.e);
        assertNull(m_2.f);
    }

    @Test
    public void readPreferenceString() {
        // A null context yields the empty string instead of throwing.
        assertEquals("", ReportUploader.readPreferenceString(null));
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ReportController.PREFERENCE_KEY, "abc").commit();
        assertEquals("abc", ReportUploader.readPreferenceString(app));
    }
}
