/*
 * Tests the VAST XML parser for a 1280 by 720 target, with a local HTTP server that serves wrapper
 * and error endpoints. The server answers each path from a map of bodies, returns 404 with no body
 * for unknown paths, and queues every requested URI. This lets tests check which fetches happened
 * and in what order. Helper builders produce InLine ads, MP4 media lists and wrapper documents
 * whose URLs carry an id suffix, so a merged tracking list shows where each URL came from.
 */
package app.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import common.TrackedUrl;
import loader.BaseVastLoader;
import model.VastAd;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastParserTest {
    private HttpServer server;
    private String base;
    /**
     * Maps a path to its response body; each test fills it before parsing so that wrapper fetches
     * find their documents.
     */
    private final Map<String, String> bodies = new HashMap<>();
    /**
     * A blocking queue, so a test can wait with a timeout for a request sent from another thread.
     */
    private final LinkedBlockingQueue<String> hits = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            String body = bodies.get(exchange.getRequestURI().getPath());
            // A missing body gives 404. A length of -1 tells the server there is no response body,
            // which covers both the 404 and an empty 200.
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a new parser for every call and passes it an empty TrackedUrl list.
     */
    private VastAd parse(String xml) {
        return new VastParser(RuntimeEnvironment.getApplication(), 1280, 720)
                .parseVastXml(xml, new ArrayList<TrackedUrl>());
    }

    /**
     * Joins the URLs with single spaces so their order can be compared as one string, for example
     * "imp3 imp2 imp1".
     */
    private static String urls(List<TrackedUrl> list) {
        StringBuilder sb = new StringBuilder();
        for (TrackedUrl t : list) {
            sb.append(t.url).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * The title and impression are T and imp followed by the id, so id 1 gives T1 and imp1.
     */
    private static String inline(String id, String linear) {
        return "<Ad id=\"" + id + "\"><InLine><AdTitle>T" + id + "</AdTitle><Impression>imp" + id + "</Impression>"
                + "<Creatives><Creative><Linear>" + linear + "</Linear></Creative></Creatives></InLine></Ad>";
    }

    private static String mp4(String url) {
        return "<MediaFiles><MediaFile type=\"video/mp4\" width=\"1280\" height=\"720\" bitrate=\"1000\">"
                + url + "</MediaFile></MediaFiles>";
    }

    /**
     * A wrapper with impression imp plus the tag, a start tracker start plus the tag, and a tag
     * URI pointing to the next document; it has no media.
     */
    private static String wrapper(String tag, String uri) {
        return "<VAST><Ad><Wrapper><Impression>imp" + tag + "</Impression><VASTAdTagURI>" + uri + "</VASTAdTagURI>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"start\">start" + tag
                + "</Tracking></TrackingEvents></Linear></Creative></Creatives></Wrapper></Ad></VAST>";
    }

    @Test
    public void inlineAdPicksScoredFileAndCollectsTracking() {
        VastAd ad = parse("<VAST version=\"3.0\">" + inline("1", "<Duration>00:01:05.5</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">s</Tracking><Tracking event=\"midpoint\">m</Tracking>"
                + "<Tracking event=\"progress\" offset=\"5%\">p</Tracking><Tracking event=\"complete\">c</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>click</ClickThrough><ClickTracking>ct</ClickTracking></VideoClicks>"
                + "<MediaFiles>"
                + "<MediaFile type=\"video/webm\" width=\"1280\" height=\"720\" bitrate=\"1000\">webm</MediaFile>"
                + "<MediaFile type=\"video/3gpp\" width=\"1280\" height=\"720\" bitrate=\"1000\">3gp</MediaFile>"
                + "<MediaFile type=\"video/mp4\" width=\"1280\" height=\"720\" bitrate=\"2000\">mp4</MediaFile>"
                + "</MediaFiles>"
                + "<Icons><Icon width=\"50\" height=\"50\" offset=\"00:00:02\"><StaticResource creativeType=\"image/png\">icon</StaticResource></Icon></Icons>")
                .replace("</Creatives>", "<Creative><CompanionAds><Companion width=\"300\" height=\"250\">"
                        + "<HTMLResource>html</HTMLResource><CompanionClickThrough>cc</CompanionClickThrough>"
                        + "<TrackingEvents><Tracking event=\"creativeView\">cv</Tracking></TrackingEvents>"
                        + "</Companion></CompanionAds></Creative></Creatives>") + "</VAST>");
        // The mp4 file is chosen over the webm and 3gpp files, which have the same size.
        assertEquals("mp4", ad.mediaUrl);
        assertEquals("T1", ad.title);
        // 00:01:05.5 is 60 + 5 + 0.5 = 65.5 seconds.
        assertEquals(65.5, ad.duration, 1e-9);
        assertEquals("click", ad.clickThroughUrl);
        assertEquals("imp1", urls(ad.tracking.impressionUrls));
        assertEquals("ct", urls(ad.tracking.clickTrackingUrls));
        // Start, midpoint and complete each hold their one URL, and the 5% progress tracker
        // appears in none of these lists.
        assertEquals("s m c", urls(ad.tracking.startUrls) + " " + urls(ad.tracking.midpointUrls) + " "
                + urls(ad.tracking.completeUrls));
        assertEquals("icon", ad.icon.url);
        // The icon offset 00:00:02 is stored in milliseconds, giving 2000.
        assertEquals(2000, ad.icon.offset);
        assertEquals("html", ad.companion.url);
        // An HTMLResource companion gives resourceClass 1.
        assertEquals(1, ad.companion.resourceClass);
        assertEquals("cv", urls(ad.companion.viewTrackings));
        // The companion also records the chosen media URL.
        assertEquals("mp4", ad.companion.mediaUrl);
    }

    @Test
    public void wrapperChainMergesTrackingInOrder() {
        // The chain runs from the parsed wrapper 1 to /w2, which holds wrapper 2 pointing to
        // /inline.
        bodies.put("/w2", wrapper("2", base + "/inline"));
        bodies.put("/inline", "<VAST>" + inline("3", mp4("video")
                + "<TrackingEvents><Tracking event=\"start\">start3</Tracking></TrackingEvents>") + "</VAST>");
        VastAd ad = parse(wrapper("1", base + "/w2"));
        assertEquals("video", ad.mediaUrl);
        // Merged lists start with the inline ad's own URLs, then add each wrapper's URLs working
        // outward to the first one parsed.
        assertEquals("imp3 imp2 imp1", urls(ad.tracking.impressionUrls));
        assertEquals("start3 start2 start1", urls(ad.tracking.startUrls));
        // Exactly two fetches in chain order; the recorded URIs are paths without the host.
        assertEquals("[/w2, /inline]", hits.toString());
    }

    @Test
    public void selfPointingWrapperStopsAfterFiveFetches() {
        // A wrapper that points to itself; the parse gives up and returns null after five fetches
        // instead of looping.
        bodies.put("/self", wrapper("s", base + "/self"));
        assertNull(parse(wrapper("s", base + "/self")));
        assertEquals(5, hits.size());
    }

    @Test
    public void noAdFiresErrorUrlWithCode() throws Exception {
        // An empty 200 body, so the error ping gets an answer.
        bodies.put("/err", "");
        // With no Ad element the parse returns null and requests the Error URL with the
        // [ERRORCODE] macro filled in.
        assertNull(parse("<VAST><Error>" + base + "/err?code=[ERRORCODE]</Error></VAST>"));
        // -4 here for no ad, compared with -3 for malformed XML below.
        assertEquals(-4, BaseVastLoader.errorCode);
        // The ping can be sent off the parsing thread, so the test waits up to five seconds; the
        // macro is filled with 7.
        assertEquals("/err?code=7", hits.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void malformedXmlGivesParseError() {
        // The closing tags are out of order.
        assertNull(parse("<VAST><Ad><InLine></Ad></InLine></VAST>"));
        assertEquals(-3, BaseVastLoader.errorCode);
    }

    @Test
    public void sequenceTwoIsSkipped() {
        // The first Ad gets sequence 2 and is passed over, so the media of the ad that follows it
        // is used.
        VastAd ad = parse("<VAST>" + inline("1", mp4("second")).replace("<Ad ", "<Ad sequence=\"2\" ")
                + inline("2", mp4("first")) + "</VAST>");
        assertEquals("first", ad.mediaUrl);
    }

    @Test
    public void unsupportedMediaThenVideoClicksFallsToNextAd() throws Exception {
        // Before the mend this parse never returns, so it runs on a daemon thread with a time limit.
        FutureTask<VastAd> task = new FutureTask<>(() -> parse("<VAST>" + inline("1", "<MediaFiles>"
                + "<MediaFile type=\"video/webm\" width=\"640\" height=\"360\">webm</MediaFile></MediaFiles>"
                + "<VideoClicks><ClickThrough>x</ClickThrough></VideoClicks>") + inline("2", mp4("next")) + "</VAST>"));
        // The ten-second get bounds the wait, and the daemon flag lets the JVM exit even if the
        // parse is still running.
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        // Ad 1's only file is a 640 by 360 webm followed by VideoClicks, so the parse moves on and
        // takes ad 2's mp4.
        assertEquals("next", task.get(10, TimeUnit.SECONDS).mediaUrl);
    }
}
