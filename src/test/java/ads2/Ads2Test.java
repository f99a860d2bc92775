/*
 * Robolectric tests covering builder edits against the default message, a binder answering with an
 * image aspect ratio, a prefs-backed string flag, Clearcut logging callbacks, a byte-counting data
 * source, OMID JavaScript injection and listener notification. The two nested fakes record calls
 * and serve fixed bytes, so results can be checked exactly.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Ads2Test {

    // Records what ClearcutLogCallback sends; throws on the payload when told to.
    static final class Client implements jp1.Client {
        final List<String> calls = new ArrayList<>();
        boolean down;

        /**
         * Throwing before recording means a down client leaves calls empty, which
         * clearcutLogsRemoteError checks.
         */
        public void k0(byte[] payload) throws RemoteException {
            if (down) {
                throw new RemoteException("down");
            }
            calls.add("payload" + payload.length);
        }

        public void V(int code) {
            calls.add("code" + code);
        }

        public void x(int type) {
            calls.add("type" + type);
        }

        public void i0() {
            calls.add("log");
        }

        public void d() {
            calls.add("done");
        }
    }

    // Serves 7 bytes and reports a redirected uri.
    static final class Source implements pb1 {
        final byte[] data = "abcdefg".getBytes();
        int position;

        /**
         * Copies at most the remaining bytes and returns -1 only once all 7 have been served,
         * marking the end of the stream.
         */
        public int a(byte[] buffer, int offset, int length) {
            if (position == data.length) {
                return -1;
            }
            int count = Math.min(length, data.length - position);
            System.arraycopy(data, position, buffer, offset, count);
            position += count;
            return count;
        }

        public Map b() {
            return Collections.singletonMap("Content-Type", Collections.singletonList("video/mp4"));
        }

        /**
         * Returns a different URI from the one opened, so tests can see the wrapper keep the
         * reported one.
         */
        public Uri c() {
            return Uri.parse("http://127.0.0.1/final.mp4");
        }

        public void g() {
        }

        public long h(ve1 spec) {
            return data.length;
        }

        public void m(us1 listener) {
        }
    }

    @Test
    public void builderEditsLeaveDefaultInstanceEmpty() {
        an builder = MediaContentConfig.newBuilder();
        MediaContentConfig.setName((MediaContentConfig) builder.r, "banner");
        MediaContentConfig.addAll((MediaContentConfig) builder.r, Arrays.asList("a", "b"));
        assertEquals("banner", ((MediaContentConfig) builder.j()).getName());
        // Edits made through the builder's r must not leak into the shared default instance, whose
        // name stays empty.
        assertEquals("", MediaContentConfig.getDefaultInstance().getName());
        assertEquals(0, u72.t.size());
    }

    @Test
    public void mediaContentWritesImageAspectRatioAndRefusesUnknownCode() throws Exception {
        ns0 assets = new ns0();
        assets.image = new fs(null, 16, 9);
        cs0 content = new cs0(assets);
        Parcel reply = Parcel.obtain();
        // Code 2 is answered through R3 directly and again through the binder. Both replies start
        // with the no-exception header, read by readException, followed by 16 divided by 9, about
        // 1.778.
        assertTrue(content.R3(2, Parcel.obtain(), reply));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(16f / 9f, reply.readFloat(), 0f);
        Parcel binderReply = Parcel.obtain();
        assertTrue(content.asBinder().transact(2, Parcel.obtain(), binderReply, 0));
        binderReply.setDataPosition(0);
        binderReply.readException();
        assertEquals(16f / 9f, binderReply.readFloat(), 0f);
        // An unknown code such as 99 gives false.
        assertFalse(content.R3(99, Parcel.obtain(), Parcel.obtain()));
    }

    @Test
    public void stringFlagRoundTripsThroughPrefs() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flags", 0);
        StringFlag flag = new StringFlag("gads:test", "off");
        // Before any write the flag returns its default "off"; apply must run before the second
        // read sees "on".
        assertEquals("off", flag.c(prefs));
        SharedPreferences.Editor editor = prefs.edit();
        flag.d(editor, "on");
        editor.apply();
        assertEquals("on", flag.c(prefs));
    }

    @Test
    public void clearcutSendsPayloadWhenTaskSucceeds() {
        Client client = new Client();
        Object result = new ClearcutLogCallback(new m7_2(), 7).e(new pa.g_2(new jp1(client, true), null));
        assertEquals(Boolean.TRUE, result);
        // Expected order for a succeeding task: the empty payload (length 0), code 0, type 7 from
        // the constructor, then log and done.
        assertEquals(Arrays.asList("payload0", "code0", "type7", "log", "done"), client.calls);
    }

    @Test
    public void clearcutAnswersFalseWhenTaskFails() {
        // A task holding only an exception, with no client, gives FALSE.
        Object result = new ClearcutLogCallback(new m7_2(), 7).e(new pa.g_2(null, new Exception("no logger")));
        assertEquals(Boolean.FALSE, result);
    }

    @Test
    public void clearcutLogsRemoteError() {
        Client client = new Client();
        client.down = true;
        // A RemoteException from the payload call still gives TRUE, records nothing and writes
        // "Clearcut log failed" under the GASS tag.
        Object result = new ClearcutLogCallback(new m7_2(), 7).e(new pa.g_2(new jp1(client, true), null));
        assertEquals(Boolean.TRUE, result);
        assertTrue(client.calls.isEmpty());
        assertEquals("Clearcut log failed", ShadowLog.getLogsForTag("GASS").get(0).msg);
    }

    @Test
    public void countingDataSourceCountsBytesAndRecordsOpen() throws Exception {
        CountingDataSource source = new CountingDataSource(new Source());
        assertEquals(7, source.h(new ve1(Uri.parse("http://127.0.0.1/ad.mp4"))));
        byte[] buffer = new byte[8];
        // Reads of 3 and 4 bytes use up the 7, the third read gets -1, and bytesRead stays 7
        // rather than counting the -1.
        assertEquals(3, source.a(buffer, 0, 3));
        assertEquals(4, source.a(buffer, 3, 4));
        assertEquals(-1, source.a(buffer, 7, 1));
        assertEquals(7, source.bytesRead);
        assertEquals("http://127.0.0.1/final.mp4", source.uri.toString());
        assertEquals(Collections.singletonList("video/mp4"), source.responseHeaders.get("Content-Type"));
    }

    @Test
    public void omidInjectorLoadsCallWithMixedArguments() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        OmidBridgeInjector.INSTANCE.injectJavascript(webView, "setState", "{\"a\":1}", "on", null, 3);
        // Each argument is rendered by type: the JSON text raw, the string quoted, null as an
        // empty quoted string and the integer bare. The whole call sits inside a check that
        // omidBridge exists.
        assertEquals("javascript: if(window.omidBridge!==undefined){omidBridge.setState({\"a\":1},\"on\",\"\",3)}",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void listenerNotifierSkipsReleasedHolders() {
        yq0 live = new yq0("live");
        yq0 released = new yq0("released");
        released.d = true;
        List<Object> notified = new ArrayList<>();
        // The holder with d set is skipped: only "live" reaches the consumer, and only it gets c
        // set and q.get(4) true, 4 being the value passed in.
        new ListenerNotifier(new CopyOnWriteArraySet<>(Arrays.asList(live, released)), 4, notified::add).run();
        assertEquals(Arrays.asList("live"), notified);
        assertTrue(live.c && live.b.q.get(4));
        assertFalse(released.c);
    }

    @Test
    public void onceSetListenerNotifiesOnce() {
        AtomicInteger calls = new AtomicInteger();
        OnceSetListener listener = new OnceSetListener(Collections.singleton((Runnable) calls::incrementAndGet));
        // The second onceSet call must not run the runnable again, so the count stays 1.
        listener.onceSet();
        listener.onceSet();
        assertEquals(1, calls.get());
    }
}
