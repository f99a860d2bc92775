/*
 * Turns a VAST XML document, given as a string, into one VastAd, or returns null and leaves a code
 * in the static BaseVastLoader.errorCode. parseVastXml opens a pull parser over the string and
 * hands it to parseVast. parseVast takes Ads in document order and reads either an InLine ad
 * (title, description, tracking, the best-scoring media file, clicks, duration, one icon and one
 * companion) or a Wrapper. A Wrapper's VASTAdTagURI is fetched and parsed by a recursive
 * parseVastXml call, and the wrapper's tracking is then merged into the result. The static read
 * and skip helpers each leave the parser on the end tag of the element they handle, so every loop
 * can stop at the first END_TAG it meets. Error URLs collect in a list that the caller passes in
 * and that the recursion shares.
 */
package app.vast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import analytics.AnalyticsLogger;
import common.TrackedUrl;
import common.VastUtils;
import http.RequestBuilder;
import loader.BaseVastLoader;
import media.CreativeTypeRegistry;
import media.MediaTypeRegistry;
import model.VastAd;
import model.VastCompanion;
import model.VastIcon;
import model.VastTracking;
import net.NetworkManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Relies on the context, targetAspectRatio, targetWidth and wrapperDepth members inherited from
 * BaseVastLoader. wrapperDepth grows with each fetched wrapper tag and parseVastXml never resets
 * it, so one instance caps the whole wrapper chain.
 */
public final class VastParser extends BaseVastLoader {

    public VastParser(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * Wraps an element's text as one TrackedUrl built with false, or gives an empty list when the
     * text is empty, so a bare <Impression/> adds nothing. The empty case is a new ArrayList but
     * the other case is an unmodifiable singleton, so callers should only read the result, as the
     * addAll and add...Urls calls here do.
     */
    public static List<TrackedUrl> readTrackingList(XmlPullParser xmlPullParser, String name) throws IOException, XmlPullParserException {
        String text = readText(xmlPullParser, name);
        return TextUtils.isEmpty(text) ? new ArrayList() : Collections.singletonList(new TrackedUrl(text, false));
    }

    /**
     * Example: started on <A>, the events <B> start, </B> end and </A> end move the depth through
     * 1, 2, 1 and 0, and the walk stops on </A>. Text, comments and other events leave the depth
     * unchanged. Being on anything other than a start tag throws IllegalStateException.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The caller must be on a START_TAG. The depth counter goes up on each nested start
        // tag and down on each END_TAG. The parser is left on the end tag that matches the
        // starting element, so callers can keep using next() as if the element had been read.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG) {
                if (next != XmlPullParser.END_TAG) {
                    continue;
                }
                depth--;
                continue;
            }
            depth++;
        }
    }

    /**
     * Used to jump past the rest of an Icons block once an icon is built, and past the rest of a
     * Wrapper whose tag URI gave no document.
     */
    public static void skipUntilEndTag(XmlPullParser xmlPullParser, String name) throws XmlPullParserException, IOException {
        // Advances until the end tag with the given name or the end of the document, whichever comes
        // first. If the parser already sits on that end tag, nothing moves. Unlike skipElement,
        // nesting is not counted: the first end tag with a matching name ends the walk.
        while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (name.equals(xmlPullParser.getName()) && xmlPullParser.getEventType() == XmlPullParser.END_TAG) {
                return;
            } else {
                xmlPullParser.next();
            }
        }
    }

    /**
     * Gives Integer.MIN_VALUE for null, empty or non-integer text, e.g. "720px" or "12.5", so a
     * missing attribute can be told from a real value. The width > 0 and height > 0 checks below
     * reject it, and a missing bitrate is clamped to 0 by Math.max.
     */
    public static int parseIntSafe(String str) {
        if (TextUtils.isEmpty(str)) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Requires a START_TAG with the given name and leaves the parser on its END_TAG. Text is trimmed. An
     * element with no text, such as <Impression/>, yields "" instead of null. A child element
     * before the text makes the final require() throw.
     */
    public static String readText(XmlPullParser xmlPullParser, String name) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, null, name);
        String text;
        // With <Title>Hi</Title>, next() yields TEXT "Hi" and nextTag() lands on </Title>. With
        // <Title/> or <Title></Title>, next() is already the end tag.
        if (xmlPullParser.next() == XmlPullParser.TEXT) {
            text = xmlPullParser.getText().trim();
            xmlPullParser.nextTag();
        } else {
            text = "";
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, name);
        return text;
    }

    /**
     * Walks the children of the VAST root until the document ends or an ad is returned. Root Error
     * text is kept, the last one winning, and is used only when no Ad is found. list collects
     * error URLs from InLine and Wrapper Error elements and is shared with the recursive parse of
     * wrapped documents.
     */
    public final VastAd parseVast(XmlPullParser xmlPullParser, List<TrackedUrl> list) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, null, "VAST");
        String errorUrl = null;
        // Becomes 1 once an Ad element has been seen
        int adSeen = 0;
        // Because the loop runs to END_DOCUMENT rather than returning on failure, a later Ad is
        // still tried after an earlier one yields nothing.
        while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = xmlPullParser.getName();
            if ("Error".equals(name)) {
                errorUrl = readText(xmlPullParser, name);
                continue;
            }
            if ("Ad".equals(name)) {
                String attributeValue = xmlPullParser.getAttributeValue(null, "sequence");
                // Ads with a sequence of 2 or more are skipped
                boolean firstAd;
                // A missing, empty or non-numeric sequence counts as a first ad, as do 0 and
                // negative values. For example "1" and "x" are read, while "2" is skipped whole.
                if (!TextUtils.isEmpty(attributeValue)) {
                    try {
                        if (Integer.parseInt(attributeValue) >= 2) {
                            firstAd = false;
                        } else {
                            firstAd = true;
                        }
                    } catch (NumberFormatException unused) {
                        firstAd = true;
                    }
                } else {
                    firstAd = true;
                }
                if (firstAd) {
                    // Reads the Ad's children until </Ad>. An InLine or Wrapper that yields no ad
                    // leaves the parser on its own end tag, so the loop goes on and a later InLine
                    // or Wrapper in the same Ad still gets a chance.
                    while (xmlPullParser.next() != XmlPullParser.END_TAG || !"Ad".equals(xmlPullParser.getName())) {
                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String adChild = xmlPullParser.getName();
                        if ("InLine".equals(adChild)) {
                            xmlPullParser.require(XmlPullParser.START_TAG, null, "InLine");
                            // Each InLine starts a fresh VastAd, which is returned only if a media
                            // file was chosen for it.
                            VastAd vastAd = new VastAd();
                            while (xmlPullParser.next() != XmlPullParser.END_TAG || !"InLine".equals(xmlPullParser.getName())) {
                                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }
                                String inlineChild = xmlPullParser.getName();
                                // Text fields keep their last occurrence. Error URLs go to the
                                // shared list rather than to the ad, and are attached to the ad in
                                // one step after </InLine>. Only Creatives leaves the switch;
                                // every other case ends the iteration.
                                switch (inlineChild) {
                                    case "Creatives":
                                        break;
                                    case "Description":
                                        vastAd.description = readText(xmlPullParser, inlineChild);
                                        continue;
                                    case "Error":
                                        list.addAll(readTrackingList(xmlPullParser, inlineChild));
                                        continue;
                                    case "AdTitle":
                                        vastAd.title = readText(xmlPullParser, inlineChild);
                                        continue;
                                    case "Impression":
                                        vastAd.tracking.addImpressionUrls(readTrackingList(xmlPullParser, inlineChild));
                                        continue;
                                    default:
                                        skipElement(xmlPullParser);
                                        continue;
                                }
                                // Once a media URL and a companion are both set, later Creatives
                                // blocks are skipped whole.
                                if (!TextUtils.isEmpty(vastAd.mediaUrl) && vastAd.companion != null) {
                                    skipElement(xmlPullParser);
                                    continue;
                                }
                                // Loops over Creative elements until </Creatives>. This works
                                // because every child is consumed up to its own end tag, so the
                                // first END_TAG seen here belongs to the parent. The Creative loop
                                // below relies on the same rule.
                                while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    if (!"Creative".equals(xmlPullParser.getName())) {
                                        skipElement(xmlPullParser);
                                        continue;
                                    }
                                    while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                            continue;
                                        }
                                        // Only a Linear met while mediaUrl is still empty is read.
                                        // Once a media URL is set, later Linear elements fall to
                                        // the skip below, together with their clicks, duration,
                                        // icons and tracking.
                                        if ("Linear".equals(xmlPullParser.getName()) && TextUtils.isEmpty(vastAd.mediaUrl)) {
                                            boolean mediaFilesSeen = false;
                                            while (xmlPullParser.next() != XmlPullParser.END_TAG || !xmlPullParser.getName().equals("Linear")) {
                                                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                    continue;
                                                }
                                                // After a MediaFiles block that found no usable
                                                // file, the rest of this Linear is skipped, so its
                                                // later tracking and clicks are dropped. Children
                                                // that came before MediaFiles were already read.
                                                if (mediaFilesSeen && TextUtils.isEmpty(vastAd.mediaUrl)) {
                                                    skipElement(xmlPullParser);
                                                    continue;
                                                }
                                                String linearChild = xmlPullParser.getName();
                                                switch (linearChild) {
                                                    case "VideoClicks":
                                                        // ClickThrough keeps the last value read, and every
                                                        // ClickTracking is appended to the ad's tracking.
                                                        // Other children are skipped whole.
                                                        while (xmlPullParser.next() != XmlPullParser.END_TAG
                                                                || !xmlPullParser.getName().equals("VideoClicks")) {
                                                            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                                continue;
                                                            }
                                                            String clickChild = xmlPullParser.getName();
                                                            if (!clickChild.equals("ClickThrough")) {
                                                                if (!clickChild.equals("ClickTracking")) {
                                                                    skipElement(xmlPullParser);
                                                                    continue;
                                                                }
                                                                vastAd.tracking.addClickTrackingUrls(readTrackingList(xmlPullParser, "ClickTracking"));
                                                                continue;
                                                            }
                                                            vastAd.clickThroughUrl = readText(xmlPullParser, "ClickThrough");
                                                        }
                                                        break;
                                                    case "Duration": {
                                                        // Duration is given as hh:mm:ss(.fff)
                                                        String[] parts = readText(xmlPullParser, "Duration").split(":");
                                                        double duration;
                                                        // Example: "00:01:30.5" splits into 0, 1 and 30.5,
                                                        // giving 0*3600 + 1*60 + 30.5 = 90.5 seconds. A
                                                        // value with other than three parts, such as "90",
                                                        // or any part that fails to parse gives 0.0. A later
                                                        // Duration overwrites an earlier one.
                                                        if (parts.length == 3) {
                                                            try {
                                                                int hours = Integer.parseInt(parts[0].trim()) * 60 * 60;
                                                                duration = Integer.parseInt(parts[1].trim()) * 60 + hours
                                                                        + Float.parseFloat(parts[2].trim());
                                                            } catch (Exception unused) {
                                                                duration = 0.0;
                                                            }
                                                        } else {
                                                            duration = 0.0;
                                                        }
                                                        vastAd.duration = duration;
                                                        break;
                                                    }
                                                    case "MediaFiles": {
                                                        // Picks the media file closest to the target aspect ratio, width and bitrate; mp4 is preferred
                                                        double bestScore = Double.NEGATIVE_INFINITY;
                                                        String bestUrl = null;
                                                        while (xmlPullParser.next() != XmlPullParser.END_TAG
                                                                || !xmlPullParser.getName().equals("MediaFiles")) {
                                                            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG
                                                                    && xmlPullParser.getName().equals("MediaFile")) {
                                                                // The attributes are read before readText, since
                                                                // readText moves the parser off the start tag.
                                                                String type = xmlPullParser.getAttributeValue(null, "type");
                                                                int width = parseIntSafe(xmlPullParser.getAttributeValue(null, "width"));
                                                                int height = parseIntSafe(xmlPullParser.getAttributeValue(null, "height"));
                                                                int bitrate = parseIntSafe(xmlPullParser.getAttributeValue(null, "bitrate"));
                                                                String url = readText(xmlPullParser, "MediaFile");
                                                                // A file counts only with positive width and height,
                                                                // a type in MediaTypeRegistry.supportedTypes and a
                                                                // non-empty URL. Other files are read and dropped.
                                                                if (width > 0 && height > 0
                                                                        && MediaTypeRegistry.supportedTypes.contains(type)
                                                                        && !TextUtils.isEmpty(url)) {
                                                                    double ratio;
                                                                    if (height != 0) {
                                                                        ratio = (double) width / height;
                                                                    } else {
                                                                        ratio = 0.0;
                                                                    }
                                                                    // sizePenalty adds the aspect-ratio gap and the
                                                                    // relative width gap. A targetAspectRatio equal to
                                                                    // Double.MIN_VALUE drops the first term, and a
                                                                    // targetWidth of Integer.MIN_VALUE or 0 drops the
                                                                    // second, which also avoids dividing by zero. E.g.
                                                                    // with target 16:9 (about 1.778) and width 1280, a
                                                                    // 640x360 file gives 0 + |1280-640|/1280 = 0.5.
                                                                    double sizePenalty = (targetAspectRatio != Double.MIN_VALUE
                                                                            ? Math.abs(targetAspectRatio - ratio) : 0.0)
                                                                            + (targetWidth != Integer.MIN_VALUE && targetWidth != 0
                                                                            ? Math.abs((double) (targetWidth - width) / targetWidth) : 0.0);
                                                                    // Bitrates from 700 to 1500 cost nothing. Outside
                                                                    // that band the penalty is the smaller relative
                                                                    // distance to either edge. E.g. 500 gives
                                                                    // min(200/700, 1000/1500) = 0.286, and 2000 gives
                                                                    // min(1.857, 0.333) = 0.333. A missing bitrate is
                                                                    // clamped to 0 and gives min(1, 1) = 1.
                                                                    int max = Math.max(bitrate, 0);
                                                                    double bitratePenalty;
                                                                    if (700 <= max && max <= 1500) {
                                                                        bitratePenalty = 0.0;
                                                                    } else {
                                                                        bitratePenalty = Math.min((double) (Math.abs(700 - max) / 700.0F),
                                                                                (double) (Math.abs(1500 - max) / 1500.0F));
                                                                    }
                                                                    // A null type is mapped to "" so that the string
                                                                    // switch, which throws on null, falls to default.
                                                                    if (type == null) {
                                                                        type = "";
                                                                    }
                                                                    int typeIndex;
                                                                    switch (type) {
                                                                        case "video/mp4":
                                                                            typeIndex = 0;
                                                                            break;
                                                                        case "video/3gpp":
                                                                            typeIndex = 1;
                                                                            break;
                                                                        default:
                                                                            typeIndex = -1;
                                                                            break;
                                                                    }
                                                                    // Only typeIndex 0 (video/mp4) earns the 1.5 factor;
                                                                    // video/3gpp and any other supported type score the
                                                                    // same. Example: a 1280x720 mp4 at bitrate 1000,
                                                                    // against 16:9 and 1280, has no penalty and scores
                                                                    // 1/(0+1+0)*1.5 = 1.5. A 640x360 mp4 at 500 scores
                                                                    // 1.5/(1+0.5+0.286) = 0.84, so the first file is
                                                                    // kept.
                                                                    double score = 1.0 / (sizePenalty + 1.0 + bitratePenalty)
                                                                            * (typeIndex != 0 ? 1.0 : 1.5);
                                                                    if (score > bestScore) {
                                                                        bestScore = score;
                                                                        bestUrl = url;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // The chosen URL replaces mediaUrl only when some
                                                        // file passed. mediaFilesSeen is set either way, and
                                                        // when nothing passed it triggers the skip of the
                                                        // rest of this Linear.
                                                        if (!TextUtils.isEmpty(bestUrl)) {
                                                            vastAd.mediaUrl = bestUrl;
                                                        }
                                                        mediaFilesSeen = true;
                                                        break;
                                                    }
                                                    case "Icons": {
                                                        VastIcon vastIcon = null;
                                                        // Unlike the other loops, this one tests the current
                                                        // event before calling next(), because it starts on
                                                        // the Icons start tag itself. skipUntilEndTag below
                                                        // can leave it on </Icons>, which ends the loop at
                                                        // once.
                                                        while (xmlPullParser.getEventType() != XmlPullParser.END_TAG
                                                                || !xmlPullParser.getName().equals("Icons")) {
                                                            xmlPullParser.next();
                                                            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG
                                                                    && xmlPullParser.getName().equals("Icon")) {
                                                                int width = parseIntSafe(xmlPullParser.getAttributeValue(null, "width"));
                                                                int height = parseIntSafe(xmlPullParser.getAttributeValue(null, "height"));
                                                                // Icons with a side larger than 300, or without
                                                                // valid sizes, are skipped whole. offset and
                                                                // duration come from VastUtils.parseTime on the raw
                                                                // attribute text.
                                                                if (width > 0 && width <= 300 && height > 0 && height <= 300) {
                                                                    int offset = VastUtils.parseTime(xmlPullParser.getAttributeValue(null, "offset"));
                                                                    int iconDuration = VastUtils.parseTime(xmlPullParser.getAttributeValue(null, "duration"));
                                                                    ArrayList clickTrackings = new ArrayList();
                                                                    ArrayList viewTrackings = new ArrayList();
                                                                    CreativeResource resource = null;
                                                                    String clickThroughUrl = null;
                                                                    while (xmlPullParser.next() != XmlPullParser.END_TAG
                                                                            || !xmlPullParser.getName().equals("Icon")) {
                                                                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                                            continue;
                                                                        }
                                                                        String iconChild = xmlPullParser.getName();
                                                                        // Resource choice follows document order.
                                                                        // IFrameResource is taken only when no resource
                                                                        // exists yet. StaticResource replaces whatever came
                                                                        // before when its creativeType is an image or script
                                                                        // type. HTMLResource is taken when there is no
                                                                        // resource yet or the current one has class 3 (the
                                                                        // IFrame one). The numbers passed to
                                                                        // CreativeResource become resourceType and
                                                                        // resourceClass, which are copied into the VastIcon.
                                                                        switch (iconChild) {
                                                                            case "IconViewTracking": {
                                                                                viewTrackings.add(new TrackedUrl(readText(xmlPullParser, "IconViewTracking"), false));
                                                                                break;
                                                                            }
                                                                            case "IFrameResource":
                                                                                if (resource != null) {
                                                                                    skipElement(xmlPullParser);
                                                                                } else {
                                                                                    resource = new CreativeResource(readText(xmlPullParser, "IFrameResource"), 1, 3);
                                                                                }
                                                                                break;
                                                                            case "StaticResource": {
                                                                                // The type is lower-cased before the registry
                                                                                // lookups. For a type that is neither an image nor a
                                                                                // script type, the element's text is never read; the
                                                                                // parser stays on its start tag and the Icon loop
                                                                                // walks on through its text and end tag.
                                                                                String creativeType = xmlPullParser.getAttributeValue(null,
                                                                                        "creativeType").toLowerCase();
                                                                                HashSet imageTypes = CreativeTypeRegistry.imageTypes;
                                                                                String staticUrl;
                                                                                if (!imageTypes.contains(creativeType)
                                                                                        && !CreativeTypeRegistry.scriptTypes.contains(creativeType)) {
                                                                                    staticUrl = null;
                                                                                } else {
                                                                                    staticUrl = readText(xmlPullParser, "StaticResource");
                                                                                }
                                                                                // Image types get resourceType 2 and script types
                                                                                // get 3.
                                                                                int resourceType = imageTypes.contains(creativeType) ? 2 : 3;
                                                                                if (!TextUtils.isEmpty(staticUrl)) {
                                                                                    resource = new CreativeResource(staticUrl, resourceType, 2);
                                                                                }
                                                                                break;
                                                                            }
                                                                            case "IconClicks":
                                                                                // IconClickThrough keeps the last value and each
                                                                                // IconClickTracking is appended. Other children are
                                                                                // passed over event by event rather than skipped.
                                                                                while (xmlPullParser.next() != XmlPullParser.END_TAG
                                                                                        || !xmlPullParser.getName().equals("IconClicks")) {
                                                                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                                                                        continue;
                                                                                    }
                                                                                    if (xmlPullParser.getName().equals("IconClickThrough")) {
                                                                                        clickThroughUrl = readText(xmlPullParser, "IconClickThrough");
                                                                                        continue;
                                                                                    }
                                                                                    if (xmlPullParser.getName().equals("IconClickTracking")) {
                                                                                        clickTrackings.add(new TrackedUrl(readText(xmlPullParser, "IconClickTracking"), false));
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case "HTMLResource":
                                                                                if (resource != null && resource.resourceClass != 3) {
                                                                                    skipElement(xmlPullParser);
                                                                                } else {
                                                                                    resource = new CreativeResource(readText(xmlPullParser, "HTMLResource"), 1, 1);
                                                                                }
                                                                                break;
                                                                            default:
                                                                                skipElement(xmlPullParser);
                                                                                break;
                                                                        }
                                                                    }
                                                                    // An icon is built only when a resource with a
                                                                    // non-empty URL was found. The first such Icon ends
                                                                    // the Icons block, so later ones are never read. An
                                                                    // Icon with no usable resource leaves vastIcon
                                                                    // unchanged, and the next Icon is tried.
                                                                    if (resource != null && !TextUtils.isEmpty(resource.url)) {
                                                                        vastIcon = new VastIcon(width, height, offset, iconDuration,
                                                                                resource.resourceType, resource.resourceClass, resource.url,
                                                                                clickTrackings, viewTrackings, clickThroughUrl);
                                                                        skipUntilEndTag(xmlPullParser, "Icons");
                                                                    }
                                                                } else {
                                                                    skipElement(xmlPullParser);
                                                                }
                                                            }
                                                        }
                                                        // Only the first icon across all Linear elements is
                                                        // kept. It copies mediaUrl as it stands now, so an
                                                        // Icons block placed before MediaFiles in the same
                                                        // Linear copies an empty URL.
                                                        if (vastIcon != null && vastAd.icon == null) {
                                                            vastIcon.mediaUrl = vastAd.mediaUrl;
                                                            vastAd.icon = vastIcon;
                                                        }
                                                        break;
                                                    }
                                                    case "TrackingEvents":
                                                        // The events go into the ad's own tracking object,
                                                        // the same one that Impression and ClickTracking
                                                        // feed.
                                                        TrackingEventsParser.parse(xmlPullParser, vastAd.tracking);
                                                        break;
                                                    default:
                                                        skipElement(xmlPullParser);
                                                        break;
                                                }
                                            }
                                            // Returns to the Creative loop with the parser on
                                            // </Linear>.
                                            continue;
                                        }
                                        // Only the first non-null CompanionAds result is kept. It
                                        // copies mediaUrl as it stands when the block is reached,
                                        // so a companion that comes before the Linear holds an
                                        // empty URL. A null result leaves companion null, so a
                                        // later CompanionAds block is still tried.
                                        if ("CompanionAds".equals(xmlPullParser.getName()) && vastAd.companion == null) {
                                            VastCompanion vastCompanion = CompanionParser.parse(context, xmlPullParser);
                                            if (vastCompanion != null) {
                                                vastCompanion.mediaUrl = vastAd.mediaUrl;
                                            }
                                            vastAd.companion = vastCompanion;
                                        } else {
                                            skipElement(xmlPullParser);
                                        }
                                    }
                                }
                            }
                            // Attaches every URL in the shared list, including any added by outer
                            // wrappers, before the media check. An InLine without a chosen media
                            // file is dropped here, and the Ad loop moves on.
                            vastAd.tracking.addErrorUrls(list);
                            if (TextUtils.isEmpty(vastAd.mediaUrl)) {
                                vastAd = null;
                            }
                            if (vastAd != null) {
                                if (TextUtils.isEmpty(vastAd.mediaUrl)) {
                                    BaseVastLoader.errorCode = -6;
                                    return null;
                                }
                                return vastAd;
                            }
                        } else if ("Wrapper".equals(adChild)) {
                            VastAd vastAd;
                            // Wrappers are followed at most five deep. Past that, the whole
                            // Wrapper is skipped and yields nothing.
                            if (wrapperDepth < 5) {
                                // Collects the wrapper's own impression, click and event tracking,
                                // which is merged into the wrapped ad once that ad exists.
                                VastTracking vastTracking = new VastTracking(null);
                                String wrappedXml = null;
                                VastCompanion vastCompanion = null;
                                wrapperLoop:
                                while (true) {
                                    // On entry the parser is on <Wrapper>, so the first pass falls
                                    // through to next(). Reaching </Wrapper> parses the fetched
                                    // document. If no VASTAdTagURI was met, wrappedXml is still
                                    // null, and parseVastXml returns null with errorCode -2.
                                    if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && "Wrapper".equals(xmlPullParser.getName())) {
                                        vastAd = parseVastXml(wrappedXml, list);
                                        if (vastAd != null) {
                                            // The wrapper's companion is used only when the
                                            // wrapped ad brought none.
                                            if (vastAd.companion == null) {
                                                if (vastCompanion != null) {
                                                    vastCompanion.mediaUrl = vastAd.mediaUrl;
                                                }
                                                vastAd.companion = vastCompanion;
                                            }
                                            // Carries the wrapper's tracking over to the wrapped ad
                                            vastAd.tracking.addErrorUrls(vastTracking.errorUrls);
                                            vastAd.tracking.addImpressionUrls(vastTracking.impressionUrls);
                                            vastAd.tracking.addStartUrls(vastTracking.startUrls);
                                            vastAd.tracking.addFirstQuartileUrls(vastTracking.firstQuartileUrls);
                                            vastAd.tracking.addMidpointUrls(vastTracking.midpointUrls);
                                            vastAd.tracking.addThirdQuartileUrls(vastTracking.thirdQuartileUrls);
                                            vastAd.tracking.addCompleteUrls(vastTracking.completeUrls);
                                            vastAd.tracking.addClickTrackingUrls(vastTracking.clickTrackingUrls);
                                            vastAd.tracking.addMuteUrls(vastTracking.muteUrls);
                                            vastAd.tracking.addUnmuteUrls(vastTracking.unmuteUrls);
                                            vastAd.tracking.addPauseUrls(vastTracking.pauseUrls);
                                            vastAd.tracking.addResumeUrls(vastTracking.resumeUrls);
                                        }
                                        break;
                                    }
                                    xmlPullParser.next();
                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    String wrapperChild = xmlPullParser.getName();
                                    // Unknown children are not skipped, only passed event by
                                    // event. Elements nested inside them, such as TrackingEvents
                                    // or ClickTracking under Creatives, Creative, Linear and
                                    // VideoClicks, are therefore still reached and recorded. Only
                                    // VASTAdTagURI leaves the switch.
                                    switch (wrapperChild) {
                                        case "VASTAdTagURI":
                                            break;
                                        case "Error": {
                                            list.add(new TrackedUrl(readText(xmlPullParser, "Error"), false));
                                            continue;
                                        }
                                        case "TrackingEvents":
                                            TrackingEventsParser.parse(xmlPullParser, vastTracking);
                                            continue;
                                        case "CompanionAds":
                                            vastCompanion = CompanionParser.parse(context, xmlPullParser);
                                            continue;
                                        case "ClickTracking":
                                            vastTracking.addClickTrackingUrls(readTrackingList(xmlPullParser, "ClickTracking"));
                                            continue;
                                        case "Impression":
                                            vastTracking.addImpressionUrls(readTrackingList(xmlPullParser, wrapperChild));
                                            continue;
                                        default:
                                            continue;
                                    }
                                    String adTagUri = readText(xmlPullParser, "VASTAdTagURI");
                                    // wrapperDepth counts fetched tag URIs across the recursion.
                                    // The outermost wrapper moves it from 0 to 1 and the fifth
                                    // nested one from 4 to 5. A sixth Wrapper then fails the check
                                    // at its start and is skipped.
                                    if (wrapperDepth < 5) {
                                        wrapperDepth++;
                                        if (adTagUri != null) {
                                            try {
                                                // The response body becomes the wrapped document. It
                                                // is parsed only at </Wrapper>, after the remaining
                                                // wrapper children have been read.
                                                RequestBuilder requestBuilder = NetworkManager.getInstance().client.newRequest();
                                                requestBuilder.url = adTagUri;
                                                wrappedXml = requestBuilder.execute().body;
                                            } catch (Exception e) {
                                                // A failed request is logged under "load_vast" with
                                                // the exception message, and every error URL
                                                // gathered so far is fired with code 3. A failure
                                                // while building the log entry is ignored, so the
                                                // error URLs still go out.
                                                try {
                                                    JSONObject details = new JSONObject();
                                                    details.put("exception", e.getMessage());
                                                    details.put("error_code", 0);
                                                    AnalyticsLogger.getInstance().logEvent("load_vast", details);
                                                } catch (Exception unused) {
                                                }
                                                if (!list.isEmpty()) {
                                                    TrackedUrl.fireAll(list, 3, -1L, null);
                                                }
                                                wrappedXml = null;
                                            }
                                        } else {
                                            wrappedXml = null;
                                        }
                                    } else {
                                        wrappedXml = null;
                                    }
                                    // An empty body or a failed request abandons this Wrapper: the
                                    // parser moves to </Wrapper> and the Ad loop carries on with
                                    // the next child.
                                    if (TextUtils.isEmpty(wrappedXml)) {
                                        skipUntilEndTag(xmlPullParser, "Wrapper");
                                        vastAd = null;
                                        break wrapperLoop;
                                    }
                                }
                            } else {
                                skipElement(xmlPullParser);
                                vastAd = null;
                            }
                            // A wrapped document that gave no ad lets the Ad loop go on, as with
                            // an InLine that has no media.
                            if (vastAd != null) {
                                return vastAd;
                            }
                        } else {
                            skipElement(xmlPullParser);
                        }
                    }
                } else {
                    skipElement(xmlPullParser);
                }
                // Set for every Ad, including skipped sequences and Ads that gave nothing, so the
                // -4 below means the document had no Ad at all.
                adSeen = 1;
                continue;
            }
            skipElement(xmlPullParser);
        }
        // With no Ad, the root Error URL is sent with code 4 inside a wrapper chain (wrapperDepth
        // above 0) and with code 7 otherwise.
        if (adSeen == 0) {
            BaseVastLoader.errorCode = -4;
            if (!TextUtils.isEmpty(errorUrl)) {
                TrackedUrl.sendRequests(TrackedUrl.buildRequests(Collections.singletonList(new TrackedUrl(errorUrl, false)), wrapperDepth > 0 ? 4 : 7, -1L, null));
            }
        }
        // A code set earlier, for example by a nested parseVastXml, is kept. Only an untouched 0
        // becomes -5, which covers Ads that were present when none was returned and nothing else
        // set a code.
        if (BaseVastLoader.errorCode == 0) {
            BaseVastLoader.errorCode = -5;
        }
        return null;
    }

    /**
     * Resets the shared errorCode, then sets -1 without a context, -2 for a null or empty string,
     * and -3 for any Exception during parsing, including XML errors and failed require() checks.
     * It is called again for each fetched wrapper document, which resets errorCode for the inner
     * parse.
     */
    public final VastAd parseVastXml(String str, List<TrackedUrl> list) {
        BaseVastLoader.errorCode = 0;
        if (context == null) {
            BaseVastLoader.errorCode = -1;
            return null;
        } else if (TextUtils.isEmpty(str)) {
            BaseVastLoader.errorCode = -2;
            return null;
        } else {
            InputStream inputStream = null;
            try {
                inputStream = new ByteArrayInputStream(str.getBytes("UTF-8"));
                XmlPullParser parser = Xml.newPullParser();
                // Namespace processing is off, so getName() returns element names as written,
                // which the plain string matches rely on.
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(inputStream, "UTF-8");
                // nextTag() skips the prolog and whitespace to reach the root start tag, which
                // parseVast requires to be VAST.
                parser.nextTag();
                VastAd vastAd = parseVast(parser, list);
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                return vastAd;
            } catch (Exception e) {
                BaseVastLoader.errorCode = -3;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            } catch (Throwable t) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                throw t;
            }
        }
    }

    /**
     * Holds one icon resource's URL with two integer codes, resourceType and resourceClass, which
     * the Icon parsing copies into a VastIcon. resourceClass 3 marks the IFrame choice that a
     * later HTMLResource may replace.
     */
    public static final class CreativeResource {
        public final ArrayList eventTrackers = new ArrayList();
        public final ArrayList clickTrackers = new ArrayList();
        public String url;
        public int resourceType;
        public int resourceClass;

        public CreativeResource(String url, int resourceType, int resourceClass) {
            setResource(url, resourceType, resourceClass);
        }

        /**
         * Overwrites all three values together, and the constructor goes through it.
         */
        public final void setResource(String url, int resourceType, int resourceClass) {
            this.url = url;
            this.resourceType = resourceType;
            this.resourceClass = resourceClass;
        }
    }
}
