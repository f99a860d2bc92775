/*
 * Tests how the event reporter turns ad data into dispatched events, reading results from the
 * static received list of EventLogService and the static ran list of AdReportTask. setUp clears
 * both lists and turns off multiProcess. It also builds an ad whose value, log extra and ad extra
 * the tests look for in the events sent. Main-looper work is run explicitly, so tests can check
 * state both before and after posted tasks.
 */
package com.bytedance.sdk.openadsdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.EventLogService;
import com.bytedance.sdk.openadsdk.core.m_2;

import java.util.List;

import model.AdInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import state.AppStateUtil;
import tracking.AdReportTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventReporterTest {
    /**
     * A static list shared by every test, which is why setUp clears it.
     */
    private final List<EventDispatcher.Event> received = EventLogService.received;
    private Context context;
    private AdInfo ad;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        received.clear();
        AdReportTask.ran.clear();
        AppStateUtil.multiProcess = false;
        ad = new AdInfo();
        ad.value = "42";
        ad.logExtra = "{\"req\":7}";
        ad.adExtra = "ext";
    }

    @Test
    public void plainEventCarriesTagLabelValueAndLogExtra() throws Exception {
        EventReporter.reportJson(context, ad, "show", "feed", new JSONObject().put("k", "v"));

        assertEquals(1, received.size());
        EventDispatcher.Event e = received.get(0);
        assertEquals("show", e.tag);
        assertEquals("feed", e.label);
        assertEquals("42", e.value);
        assertEquals("{\"req\":7}", e.logExtra);
        // The JSON passed in is carried on the event as extJson.
        assertEquals("v", e.extJson.getString("k"));
    }

    @Test
    public void nullAdSendsNothing() {
        EventReporter.reportJson(context, null, "show", "feed", null);
        // dispatchEvent must not call the callback at all for a null ad.
        EventReporter.dispatchEvent(null, "show", "feed", null, sent -> {
            throw new AssertionError("called for a null ad");
        });

        assertTrue(received.isEmpty());
    }

    @Test
    public void timedEventWithoutAdIsStillSent() {
        // Unlike the other calls, a null ad still sends here, and the duration 120 becomes the
        // value as a string.
        EventReporter.reportTimedEvent(null, "load", "feed", "slot", 120, 0, null);

        assertEquals(1, received.size());
        assertEquals("120", received.get(0).value);
    }

    @Test
    public void durationSendsNothingWhenDisabledOrWithoutContext() throws Exception {
        // A null context sends nothing, while the same call with a context sends one event.
        EventReporter.reportDuration(null, ad, "load", 0);
        assertTrue(received.isEmpty());
        EventReporter.reportDuration(context, ad, "load", 0);
        assertEquals(1, received.size());

        // Settings with duration_enabled 0 turn duration reports off.
        m_2.i().onFetchSuccess(new JSONObject().put("duration_enabled", 0));
        EventReporter.reportDuration(context, ad, "load", 0);
        assertEquals(1, received.size());
    }

    @Test
    public void callbackIsCalledOnce() throws Exception {
        int[] calls = new int[1];
        EventReporter.dispatchEvent(ad, "click", "feed", new JSONObject(), sent -> {
            // The callback receives true for an event that was sent.
            assertTrue(sent);
            calls[0]++;
        });

        assertEquals(1, calls[0]);
        assertEquals("ext", received.get(0).adExtra);
    }

    @Test
    public void showEventSendsPriceTimes100000AndPostsReportTask() throws Exception {
        ad.price = "1.5";
        // A price of 1.5 goes out as 1.5 * 100000 = 150000 under the empty-string key.
        EventReporter.reportAdWithPrice(context, ad, "show", null, null);

        assertEquals(150000, received.get(0).extJson.getInt(""));
        // The report task is posted to the main looper rather than run at once, so it shows up
        // only after idle.
        assertTrue(AdReportTask.ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("show", AdReportTask.ran.get(0));
    }

    @Test
    public void cachedEventIsReplayedWithinTenMinutesAndClearedAfter() throws Exception {
        // With multiProcess on, the ad cached under these preference keys is replayed.
        AppStateUtil.multiProcess = true;
        SharedPreferences store = context.getSharedPreferences("shared_store_", Context.MODE_PRIVATE);
        String cachedAd = new JSONObject().put("value", "9").put("logExtra", "le").toString();
        // Saved one minute ago, which is inside the ten-minute window.
        store.edit().putLong("long/", System.currentTimeMillis() - 60_000).putString("string/", cachedAd).commit();

        EventReporter.reportCachedEvent("data");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("9", received.get(0).value);
        assertEquals("le", received.get(0).logExtra);

        // Eleven minutes old: nothing is sent, and the cached ad string is removed.
        store.edit().putLong("long/", System.currentTimeMillis() - 11 * 60_000).commit();
        EventReporter.reportCachedEvent("data");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertFalse(store.contains("string/"));
    }
}
