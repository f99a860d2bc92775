/*
 * Routes the URLs of each Tracking element inside a VAST TrackingEvents block into the matching
 * add method of a VastTracking. The loop relies on skipElement and readTrackingList consuming
 * whole elements, so the next END_TAG it sees closes TrackingEvents.
 */
package app.vast;

import common.TrackedUrl;
import model.VastTracking;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TrackingEventsParser {

    /**
     * Starts on <TrackingEvents> and leaves the parser on its end tag. Each <Tracking> URL goes to
     * the VastTracking list named by its event; other events and elements are skipped.
     */
    public static void parse(XmlPullParser parser, VastTracking tracking) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
        while (parser.next() != XmlPullParser.END_TAG && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (!"Tracking".equals(parser.getName())) {
                VastParser.skipElement(parser);
                continue;
            }
            // The event attribute must be read before readTrackingList moves the parser off the
            // start tag, where attributes are no longer available.
            String event = parser.getAttributeValue(null, "event");
            List<TrackedUrl> urls = VastParser.readTrackingList(parser, "Tracking");
            // A missing event becomes the empty string because switching on a null String throws
            // NullPointerException; it then falls to default.
            switch (event == null ? "" : event) {
                case "start":
                    tracking.addStartUrls(urls);
                    break;
                case "firstQuartile":
                    tracking.addFirstQuartileUrls(urls);
                    break;
                case "midpoint":
                    tracking.addMidpointUrls(urls);
                    break;
                case "thirdQuartile":
                    tracking.addThirdQuartileUrls(urls);
                    break;
                case "complete":
                    tracking.addCompleteUrls(urls);
                    break;
                case "mute":
                    tracking.addMuteUrls(urls);
                    break;
                case "unmute":
                    tracking.addUnmuteUrls(urls);
                    break;
                case "pause":
                    tracking.addPauseUrls(urls);
                    break;
                case "resume":
                    tracking.addResumeUrls(urls);
                    break;
                // For unlisted events the URLs are still read, which moves the parser past the
                // element, and are then discarded.
                default:
                    break;
            }
        }
    }
}
