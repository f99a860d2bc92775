/*
 * Reads one VAST CompanionAds block from a pull parser into a single VastCompanion. The outer loop
 * walks the block's children and parses only the first Companion element. For that Companion, the
 * inner loop collects one resource, a click-through URL, click trackers and creativeView trackers,
 * and joins them only after the Companion's end tag. Parsing helpers and the resource holder come
 * from VastParser. Every child handler must consume its whole element, so that the loops' END_TAG
 * test meets only the end of their own parent.
 */
package app.vast;

import android.content.Context;
import android.text.TextUtils;

import media.CreativeTypeRegistry;
import model.VastCompanion;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CompanionParser {

    /**
     * Starts on <CompanionAds> and leaves the parser on its end tag. The first Companion with a
     * non-empty resource wins; null means none was usable. Resources follow the Icon rules in
     * VastParser: IFrame (class 3) only when nothing came before, HTML (class 1) replaces IFrame,
     * a supported StaticResource (class 2, type 2 image or 3 script) replaces anything.
     */
    public static VastCompanion parse(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "CompanionAds");
        VastCompanion companion = null;
        while (parser.next() != XmlPullParser.END_TAG && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            // Once a companion has been built, later Companion elements are skipped whole, so the
            // first usable one is kept. A Companion whose resource URL ends up empty leaves
            // companion null, and the next Companion is tried.
            if (companion != null || !"Companion".equals(parser.getName())) {
                VastParser.skipElement(parser);
                continue;
            }
            int width = VastParser.parseIntSafe(parser.getAttributeValue(null, "width"));
            int height = VastParser.parseIntSafe(parser.getAttributeValue(null, "height"));
            VastParser.CreativeResource resource = null;
            String clickThroughUrl = null;
            ArrayList clickTrackings = new ArrayList();
            ArrayList viewTrackings = new ArrayList();
            while (parser.next() != XmlPullParser.END_TAG && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                switch (name) {
                    case "StaticResource": {
                        String type = parser.getAttributeValue(null, "creativeType");
                        // A missing creativeType becomes the empty string, so the registry lookups
                        // never get null; matching uses the lower-cased value.
                        type = type == null ? "" : type.toLowerCase();
                        boolean image = CreativeTypeRegistry.imageTypes.contains(type);
                        // Unsupported types are skipped whole and leave any earlier resource in
                        // place.
                        if (!image && !CreativeTypeRegistry.scriptTypes.contains(type)) {
                            VastParser.skipElement(parser);
                            break;
                        }
                        String url = VastParser.readText(parser, name);
                        // Empty text keeps the previous choice instead of replacing it with
                        // nothing.
                        if (!TextUtils.isEmpty(url)) {
                            resource = new VastParser.CreativeResource(url, image ? 2 : 3, 2);
                        }
                        break;
                    }
                    case "IFrameResource":
                        if (resource != null) {
                            VastParser.skipElement(parser);
                        } else {
                            resource = new VastParser.CreativeResource(VastParser.readText(parser, name), 1, 3);
                        }
                        break;
                    case "HTMLResource":
                        // Example: IFrameResource "a" then HTMLResource "b" gives class 3, then
                        // class 1. A later StaticResource whose type is in imageTypes then gives
                        // type 2, class 2, with its own URL.
                        if (resource != null && resource.resourceClass != 3) {
                            VastParser.skipElement(parser);
                        } else {
                            resource = new VastParser.CreativeResource(VastParser.readText(parser, name), 1, 1);
                        }
                        break;
                    case "CompanionClickThrough":
                        // A repeated CompanionClickThrough overwrites the earlier one, while the
                        // click-tracking lists below accumulate.
                        clickThroughUrl = VastParser.readText(parser, name);
                        break;
                    case "CompanionClickTracking":
                        clickTrackings.addAll(VastParser.readTrackingList(parser, name));
                        break;
                    case "TrackingEvents":
                        // Only Tracking children with event creativeView are kept; every other
                        // child, including other events, is skipped.
                        while (parser.next() != XmlPullParser.END_TAG && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }
                            if ("Tracking".equals(parser.getName())
                                    && "creativeView".equals(parser.getAttributeValue(null, "event"))) {
                                viewTrackings.addAll(VastParser.readTrackingList(parser, "Tracking"));
                            } else {
                                VastParser.skipElement(parser);
                            }
                        }
                        break;
                    default:
                        VastParser.skipElement(parser);
                        break;
                }
            }
            // Trackers are attached after all children are read, so they apply whatever order the
            // resource and tracking elements appear in. An empty URL, as from blank IFrame or HTML
            // text, drops this Companion.
            if (resource != null && !TextUtils.isEmpty(resource.url)) {
                resource.clickTrackers.addAll(clickTrackings);
                resource.eventTrackers.addAll(viewTrackings);
                companion = new VastCompanion(width, height, resource.resourceType, resource.resourceClass,
                        resource.url, resource.clickTrackers, resource.eventTrackers, clickThroughUrl);
            }
        }
        return companion;
    }
}
