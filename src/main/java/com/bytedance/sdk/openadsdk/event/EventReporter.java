/*
 * Static helpers that turn an ad record plus caller-supplied values into analytics events and send
 * them. Most public methods build a JSONObject payload, often nesting a map or another JSON as a
 * string under a decoded key, and pass it to sendEvent. sendEvent stamps the ad's adExtra and
 * extraFlag into that payload, copies value and logExtra from the ad into an EventDispatcher.Event
 * and sends it. reportBasic, dispatchEvent, reportTimedEvent, reportAdEvent and reportAdWithPrice
 * fill and send their Event directly, and some of them also fire the ad's tracking URLs and notify
 * AdTracker. reportAsync and reportCachedEvent move their work onto an executor or handler thread,
 * and reportCachedEvent rebuilds its ad and tag from values saved in preferences or a
 * multi-process store.
 */
package com.bytedance.sdk.openadsdk.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import callback.EventCallback;

import cipher.TextDecoder;

import codec.ExtraDecoder;
import codec.FieldDecoder;
import codec.LabelDecoder;
import codec.MapDecoder;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdTracker;
import com.bytedance.sdk.openadsdk.core.DeviceIdentity;
import com.bytedance.sdk.openadsdk.core.ReportHub;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.utils.EnvironmentInfo;

import common.CommonUtils;
import common.Prefs;

import executor.NamedRunnable;
import executor.TTExecutor;

import java.util.Map;
import java.util.Set;

import keys.NameDecoder;
import keys.ValueDecoder;

import labels.TagDecoder;

import log.Logger;

import model.AdInfo;
import model.ReportMetadata;

import org.json.JSONException;
import org.json.JSONObject;

import state.AppStateUtil;

import stats.StatsStore;

import storage.SharedStore;

import strings.StringDecoder;

import thread.Handlers;

import tracking.AdReportTask;
import tracking.KeyDecoder;
import tracking.ShowData;

import urls.UrlList;

/**
 * 事件上报统一管理入口。
 */
public class EventReporter {

    /**
     * Wraps str in an inner object, stores that object (not its string form) under an outer key,
     * and sends it with an empty tag through sendEvent, which drops the event when ad is null.
     */
    public static void reportStringValue(AdInfo ad, String str) {
        JSONObject obj = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            // putOpt skips a null value, so a null str leaves the inner object empty, but the
            // outer key is still written.
            extra.putOpt(FieldDecoder.decode(""), str);
            obj.putOpt(FieldDecoder.decode(""), extra);
        } catch (JSONException ignored) {
        }

        sendEvent(SdkContext.getContext(), ad, "", FieldDecoder.decode(""), obj);
    }

    /**
     * When extraJsonObj is present, rebuilds the JSON string it carries under a decoded key and
     * adds environment info unless extraLabel matches a decoded label. For a matching label it
     * also notifies AdTracker, records the seconds elapsed since a timestamp in that JSON, and
     * fires the ad's label URLs. The Event is then sent even when ad or extraJsonObj is null,
     * unlike sendEvent. Any JSONException stops the enrichment where it happened, but the partly
     * updated extraJsonObj is still attached.
     */
    @JProtect
    @Keep
    public static void reportTimedEvent(final AdInfo ad, final String eventType, final String eventName, final String extraLabel, final long timeCost, final long blankCount, JSONObject extraJsonObj) {
        JSONObject obj;
        if (extraJsonObj != null) {
            obj = new JSONObject();
            try {
                // The null fallback separates a missing key from an empty value: an existing
                // string becomes the base object, and a malformed one throws and skips the rest of
                // the enrichment.
                String adFileJson = extraJsonObj.optString(LabelDecoder.decode(""), null);
                if (adFileJson != null) {
                    obj = new JSONObject(adFileJson);
                }
                if (!LabelDecoder.decode("").equals(extraLabel)) {
                    obj.put(FieldDecoder.decode(""), EnvironmentInfo.collect(SdkContext.getContext(), false).toString());
                }
                // Written back as a string, not as a nested object, so the receiver gets encoded
                // JSON text; eventName is stored beside it on the next line.
                extraJsonObj.put(LabelDecoder.decode(""), obj.toString());
                extraJsonObj.put(LabelDecoder.decode(""), eventName);
                if (LabelDecoder.decode("").equals(extraLabel)) {
                    AdTracker.onLabelEvent(ad);
                    String adFile = extraJsonObj.optString(LabelDecoder.decode(""));
                    // The long division by 1000 truncates before the conversion to double. For
                    // example, 12999 ms becomes 12.0 seconds.
                    double nowSeconds = 1.0 * (System.currentTimeMillis() / 1000);
                    // Re-reads the string written at 96. A null parse result counts as a stored
                    // timestamp of 0, so the difference becomes the whole current seconds value.
                    obj = CommonUtils.parseJson(adFile);
                    Float diff = Double.valueOf(nowSeconds - (obj != null ? obj.optDouble("", 0) : 0)).floatValue();
                    // The negated comparison clamps both negative and NaN differences to 0. For
                    // example, now 12.0 and stored 15.0 gives -3, which is reported as 0.
                    if (!(diff > 0)) {
                        diff = 0f;
                    }
                    extraJsonObj.putOpt(FieldDecoder.decode(""), diff);
                    // Label URLs are only sent when a non-empty device id exists and the ad is
                    // non-null; the AdTracker call above does not depend on either.
                    if (!TextUtils.isEmpty(DeviceIdentity.getId(SdkContext.getContext()))) {
                        if (ad != null) {
                            SdkContext.getUrlSender().send(UrlList.from(ad.labelUrls));
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        // Every event from this method carries category, tag and label as given. timeCost and
        // blankCount are sent as decimal strings, so 250 becomes "250".
        EventDispatcher.Event event = new EventDispatcher.Event();
        event.category = eventType;
        event.tag = eventName;
        event.label = extraLabel;
        event.value = String.valueOf(timeCost);
        event.extValue = String.valueOf(blankCount);
        event.logExtra = ad != null ? ad.logExtra : null;
        if (extraJsonObj != null) {
            event.extJson = extraJsonObj;
        }
        event.send(null);
        if (Logger.enabled) {
            Logger.debug(LabelDecoder.decode(""), LabelDecoder.decode(""));
        }
    }

    /**
     * A null or empty map goes to reportBasic with a decoded label. Otherwise the map entries plus
     * environment info are serialized into one string field, and one entry pulled out of the map
     * becomes a separate top-level number.
     */
    @JProtect
    @Keep
    public static void reportEventMap(AdInfo ad, String eventName, Map<String, Object> map) {
        Context context = SdkContext.getContext();
        JSONObject raw = new JSONObject();
        if (map == null || map.size() <= 0) {
            reportBasic(context, ad, eventName, MapDecoder.decode(""));
            return;
        }
        try {
            JSONObject ext = new JSONObject();
            ext.put(MapDecoder.decode(""), EnvironmentInfo.collect(context, false).toString());
            // remove mutates the caller's map, so that entry is missing from ext and from the map
            // after the call returns. The size check above runs before the removal, so a map
            // holding only this key still takes this path.
            Object value = map.remove(MapDecoder.decode(""));
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                ext.put(entry.getKey(), entry.getValue());
            }
            // Only a boxed Long is kept. An Integer 5, a String or a missing entry is reported as
            // 0.
            if (value instanceof Long) {
                raw.put(MapDecoder.decode(""), value);
            } else {
                raw.put(MapDecoder.decode(""), 0);
            }
            raw.put(MapDecoder.decode(""), ext.toString());
        } catch (Exception ignored) {
        }

        // Any exception while building leaves raw partly filled, and it is still sent.
        sendEvent(context, ad, eventName, MapDecoder.decode(""), raw);
    }

    /**
     * Sends only the ad's own fields, with an empty tag and an empty label.
     */
    public static void reportEmpty(Context context, AdInfo ad) {
        reportBasic(context, ad, "", "");
    }

    /**
     * Does nothing for a null context or when the duration setting is off. The payload holds the
     * current time minus timeCost, so passing a start time in milliseconds yields elapsed
     * milliseconds; for example, a start 1500 ms ago gives 1500. tag must be non-null because its
     * hashCode is read directly.
     */
    @JProtect
    @Keep
    public static void reportDuration(Context context, AdInfo ad, String tag, long timeCost) {
        if (context == null) {
            return;
        }

        if (!SdkContext.getSettings().isDurationEnabled()) {
            return;
        }

        JSONObject duration = new JSONObject();
        try {
            duration.put(FieldDecoder.decode(""), System.currentTimeMillis() - timeCost);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 先按 hashCode 定位所属的 tag，再取对应的 label
        int index = -1;
        // The hash only picks a candidate branch; the equals check in each case keeps a tag whose
        // hash collides but whose text differs at index -1.
        switch (tag.hashCode()) {
            case -1695837674:
                if (tag.equals(NameDecoder.decode(""))) {
                    index = 0;
                }
                break;
            case -1364000502:
                if (tag.equals(NameDecoder.decode(""))) {
                    index = 3;
                }
                break;
            case -764631662:
                if (tag.equals(NameDecoder.decode(""))) {
                    index = 4;
                }
                break;
            case -712491894:
                if (tag.equals(NameDecoder.decode(""))) {
                    index = 2;
                }
                break;
            case 1844104722:
                if (tag.equals(NameDecoder.decode(""))) {
                    index = 1;
                }
                break;
            case 1912999166:
                if (tag.equals(NameDecoder.decode(""))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        String label;
        // Each matched tag gets its own decoded label. Unknown tags fall to an empty label, and
        // the event is still sent.
        switch (index) {
            case 0:
                label = NameDecoder.decode("");
                break;
            case 1:
                label = NameDecoder.decode("");
                break;
            case 2:
                label = NameDecoder.decode("");
                break;
            case 3:
                label = NameDecoder.decode("");
                break;
            case 4:
                label = NameDecoder.decode("");
                break;
            case 5:
                label = NameDecoder.decode("");
                break;
            default:
                label = "";
                break;
        }

        sendEvent(context, ad, tag, label, duration);
    }

    /**
     * Builds an inner object with a decoded string and a zero and nests it as an object, then
     * routes through reportJson so the payload is never null.
     */
    public static void reportSimple(Context context, AdInfo ad, String tag) {
        JSONObject obj = new JSONObject();
        try {
            JSONObject json = new JSONObject();
            json.putOpt(NameDecoder.decode(""), NameDecoder.decode(""));
            json.putOpt(NameDecoder.decode(""), 0);
            obj.putOpt(NameDecoder.decode(""), json);
        } catch (Exception e) {

        }
        reportJson(context, ad, tag, NameDecoder.decode(""), obj);
    }

    @JProtect
    @Keep
    private static void reportBasic(Context context, AdInfo ad, String tag, String extraLabel) {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt(LabelDecoder.decode(""), ad.adExtra);
            obj.putOpt(LabelDecoder.decode(""), ad.extraFlag);
        } catch (JSONException ignored) {
        }

        EventDispatcher.Event event = new EventDispatcher.Event();
        event.tag = tag;
        event.label = extraLabel;
        event.value = ad.value;
        event.logExtra = ad.logExtra;
        event.extJson = obj;
        event.send(null);
        if (Logger.enabled) {
            // The debug line is built only when logging is enabled, which avoids the string
            // concatenation otherwise.
            Logger.debug(LabelDecoder.decode(""), LabelDecoder.decode("") + tag + LabelDecoder.decode("") + extraLabel + LabelDecoder.decode("") + ad.value);
        }
    }

    @JProtect
    @Keep
    public static void reportJson(Context context, AdInfo ad, String eventName, String extraLabel, JSONObject extraJson) {
        if (extraJson != null) {
            sendEvent(context, ad, eventName, extraLabel, extraJson);
        } else {
            sendEvent(context, ad, eventName, extraLabel, new JSONObject());
        }
    }

    /**
     * clickBoost is encoded as 1 for true and 2 for false inside a nested JSON string, while
     * timeCost sits at the top level. A failure while building is only logged, and the event is
     * still sent.
     */
    public static void reportToggle(Context context, AdInfo ad, String tag, long timeCost, boolean clickBoost) {
        JSONObject json = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            json.put(TextDecoder.decode(""), clickBoost ? 1 : 2);
            obj.put(LabelDecoder.decode(""), json.toString());
            obj.put(LabelDecoder.decode(""), timeCost);
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        sendEvent(context, ad, tag, LabelDecoder.decode(""), obj);
    }

    @JProtect
    @Keep
    public static void reportAsync(final String str, final AdInfo ad, final String tag, final ShowData infoAdData) {
        if (ad != null && infoAdData != null && infoAdData.time > 0) {
            TTExecutor.getTTAdExecutor().execute(new NamedRunnable(TextDecoder.decode("")) {
                @Override
                public void run() {
                    JSONObject raw = new JSONObject();
                    try {
                        raw.put(ExtraDecoder.decode(""), str);
                        // fill(null) is invoked twice, once for the null check and once for the
                        // value that is stored.
                        if (infoAdData != null && infoAdData.fill(null) != null) {
                            raw.put(ExtraDecoder.decode(""), infoAdData.fill(null).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Goes through forwardEvent to sendEvent, so the ad fields are stamped on the
                    // worker thread.
                    forwardEvent(SdkContext.getContext(), ad, tag, ExtraDecoder.decode(""), raw);
                }
            });
        }
    }

    /**
     * A duration of -1 leaves the duration key out, which is how reportWithoutDuration calls it.
     * The map is serialized as one string field. The event goes through dispatchEvent, so a null
     * ad is dropped and group becomes the label.
     */
    public static void reportWithMap(AdInfo ad, String group, long duration, Map<String, Object> map) {
        JSONObject jar = new JSONObject();
        try {
            if (duration != -1) {
                jar.put(TagDecoder.decode(""), duration);
            }
            JSONObject ext = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    ext.put(entry.getKey(), entry.getValue());
                }
            }
            jar.put(TagDecoder.decode(""), ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchEvent(ad, TagDecoder.decode(""), group, jar, null);
    }

    /**
     * Drops the event for a null ad. Unlike sendEvent, it does not write adExtra into extJson but
     * sets the Event's adExtra field, and it is the only path here that passes a caller's callback
     * to send.
     */
    public static void dispatchEvent(AdInfo ad, String tag, String label, JSONObject extJson, EventCallback callback) {
        if (ad == null) {
            return;
        }
        EventDispatcher.Event event = new EventDispatcher.Event();
        event.value = ad.value;
        event.logExtra = ad.logExtra;
        event.adExtra = ad.adExtra;
        event.tag = tag;
        event.label = label;
        event.extJson = extJson;
        event.send(callback);
    }

    /**
     * Central sender for most methods. It writes adExtra and extraFlag into the caller's JSON
     * object, so the caller's instance is changed. A null ad drops the event silently.
     */
    @JProtect
    @Keep
    private static void sendEvent(Context context, AdInfo ad, String tag, String extraLabel, JSONObject json) {
        if (ad == null) {
            return;
        }
        try {
            if (json != null) {
                json.putOpt(ExtraDecoder.decode(""), ad.adExtra);
                json.putOpt(ExtraDecoder.decode(""), ad.extraFlag);
            } else {
                Logger.debug(ExtraDecoder.decode(""), ExtraDecoder.decode(""));
            }
        } catch (JSONException ignored) {
        }

        EventDispatcher.Event event = new EventDispatcher.Event();
        event.tag = tag;
        event.label = extraLabel;
        event.value = ad.value;
        event.logExtra = ad.logExtra;
        if (json != null) {
            event.extJson = json;
        }
        event.send(null);
        if (Logger.enabled) {
            Logger.debug(ExtraDecoder.decode(""), ExtraDecoder.decode("") + tag + ExtraDecoder.decode("") + extraLabel + ExtraDecoder.decode("") + ad.value);
        }
    }

    /**
     * ad must be non-null because its fields are read without a check. When reportMetadata is
     * present, its JSON gets the replay flag, lengthFlag only when it is 1 or 2 (0 or 3 are left
     * out), then the map entries, then adId, and the result is stored as a string. Because put
     * replaces values, a map key equal to a flag key overrides the flag, while adId, written last,
     * overrides any map entry.
     */
    @JProtect
    @Keep
    public static void reportAdEvent(Context context, String group, AdInfo ad, ReportMetadata reportMetadata, String tag, boolean isVideoReplay, Map<String, Object> map, int lengthFlag) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        JSONObject json = new JSONObject();
        try {
            if (reportMetadata != null) {
                JSONObject metadata = reportMetadata.toJson();
                metadata.put(StringDecoder.decode(""), isVideoReplay);
                if (lengthFlag >= 1 && lengthFlag <= 2) {
                    metadata.put(StringDecoder.decode(""), lengthFlag);
                }
                if (map != null) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        metadata.put(entry.getKey(), entry.getValue());
                    }
                }
                metadata.put(StringDecoder.decode(""), ad.adId);
                json.put(StringDecoder.decode(""), metadata.toString());
            }
            json.putOpt(LabelDecoder.decode(""), ad.adExtra);
            float floatValue;
            JSONObject metaJson = ad.getMetaJson();
            // Same truncated seconds and clamp as in reportTimedEvent. A missing meta JSON counts
            // as timestamp 0.
            Float diff = Double.valueOf((1.0 * (System.currentTimeMillis() / 1000)) - (metaJson != null ? metaJson.optDouble("", 0.0) : 0.0)).floatValue();
            if (diff > 0.0f) {
                floatValue = diff;
            } else {
                floatValue = 0.0f;
            }
            json.putOpt(StringDecoder.decode(""), floatValue);
            json.putOpt(StringDecoder.decode(""), ad.extraFlag);
        } catch (JSONException e) {
        }

        EventDispatcher.Event event = new EventDispatcher.Event();
        event.tag = tag;
        event.label = group;
        event.value = ad.value;
        event.logExtra = ad.logExtra;
        event.extJson = json;
        event.send(null);
        // Runs after send, so the event is queued before label URLs fire and before AdTracker is
        // notified; both are gated on the same decoded group, and the URLs also need a non-empty
        // device id.
        if (!TextUtils.isEmpty(DeviceIdentity.getId(SdkContext.getContext())) && StringDecoder.decode("").equals(group)) {
            SdkContext.getUrlSender().send(UrlList.from(ad.labelUrls));
        }
        if (Logger.enabled) {
            Logger.debug(StringDecoder.decode(""), group + StringDecoder.decode("") + ad.value);
        }
        if (StringDecoder.decode("").equals(group)) {
            AdTracker.onLabelEvent(ad);
        }
    }

    /**
     * Accepts a raw Map whose keys are cast to String, so callers must pass String keys. The
     * entries are serialized into one string field and sent with an empty label.
     */
    public static void reportRawMap(Context context, AdInfo ad, String tag, Map map) {
        JSONObject jar = new JSONObject();
        try {
            JSONObject ext = new JSONObject();
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ext.put((String) entry.getKey(), entry.getValue());
                }
            }
            jar.put(TagDecoder.decode(""), ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(context, ad, tag, "", jar);
    }

    /**
     * Passes the -1 sentinel so no duration key is written.
     */
    public static void reportWithoutDuration(AdInfo ad, String group, Map<String, Object> map) {
        reportWithMap(ad, group, -1, map);
    }

    /**
     * Same as reportEmpty but with the caller's event name as tag.
     */
    public static void reportSimpleEvent(Context context, AdInfo ad, String eventName) {
        reportBasic(context, ad, eventName, "");
    }

    /**
     * Serializes the map, or an empty object when it is null, into one string field, and uses
     * extraKey as the event label.
     */
    public static void reportMapEvent(Context context, AdInfo ad, String tag, String extraKey, Map<String, Object> map) {
        JSONObject jar = new JSONObject();
        try {
            JSONObject ext = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    ext.put(entry.getKey(), entry.getValue());
                }
            }
            jar.put(TagDecoder.decode(""), ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(context, ad, tag, extraKey, jar);
    }

    /**
     * Same shape as reportMapEvent but under a different decoded key, and it catches every
     * Exception, not only JSONException.
     */
    public static void reportMapWithKey(Context context, AdInfo ad, String tag, String extraKey, Map<String, Object> map) {
        JSONObject jar = new JSONObject();
        try {
            JSONObject ext = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    ext.put(entry.getKey(), entry.getValue());
                }
            }
            jar.put(ExtraDecoder.decode(""), ext.toString());
        } catch (Exception ignored) {
        }
        sendEvent(context, ad, tag, extraKey, jar);
    }

    /**
     * Public pass-through to the private sendEvent; reportAsync's worker uses it.
     */
    public static void forwardEvent(Context context, AdInfo ad, String tag, String extraLabel, JSONObject extraJson) {
        sendEvent(context, ad, tag, extraLabel, extraJson);
    }

    /**
     * Puts the current time in milliseconds into an inner object and stores that object as a
     * string.
     */
    public static void reportTimestamp(AdInfo ad, String tag) {
        JSONObject jsonObject = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            extra.put(FieldDecoder.decode(""), System.currentTimeMillis());
            jsonObject.put(FieldDecoder.decode(""), extra.toString());
        } catch (Exception ignored) {
        }

        sendEvent(SdkContext.getContext(), ad, tag, FieldDecoder.decode(""), jsonObject);
    }

    /**
     * timeCost and count are top-level fields and the map goes into ext. showData may add its
     * fields to ext only for the two decoded group values, and this must happen before ext is
     * serialized at 533, or its fields would be lost.
     */
    public static void reportWithCount(Context context, AdInfo ad, String tag, String group, long timeCost, int count, Map<String, Object> map, ShowData showData) {
        JSONObject raw = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            raw.put(ValueDecoder.decode(""), timeCost);
            raw.put(ValueDecoder.decode(""), count);
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    ext.put(entry.getKey(), entry.getValue());
                }
            }
            if (ValueDecoder.decode("").equals(group) || ValueDecoder.decode("").equals(group)) {
                if (showData != null) {
                    showData.fill(ext);
                }
            }
            raw.put(ValueDecoder.decode(""), ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(context, ad, tag, group, raw);
    }

    /**
     * Returns early for a null context or ad. A null extra makes toString throw, which is caught,
     * so only the duration is sent.
     */
    public static void reportWithDuration(final Context context, final AdInfo ad, String tag, String group, long duration, final JSONObject extra) {
        if (context == null || ad == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put(ExtraDecoder.decode(""), duration);
            obj.put(ExtraDecoder.decode(""), extra.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(context, ad, tag, group, obj);
    }

    /**
     * Sends a single long under one decoded key with a decoded label.
     */
    public static void reportLongValue(AdInfo ad, String tag, long val) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(FieldDecoder.decode(""), val);
        } catch (Exception ignored) {
        }
        sendEvent(SdkContext.getContext(), ad, tag, FieldDecoder.decode(""), obj);
    }

    /**
     * Reads the native ad type from ad.slot together with adId. Any Throwable, including a null
     * slot or ad, is logged, and sendEvent still runs with whatever was built.
     */
    public static void reportNativeAdType(Context context, AdInfo ad, String tag) {
        JSONObject adType = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            adType.put(LabelDecoder.decode(""), ad.slot.getNativeAdType());
            adType.put(LabelDecoder.decode(""), ad.adId);
            obj.put(LabelDecoder.decode(""), adType.toString());
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        sendEvent(context, ad, tag, LabelDecoder.decode(""), obj);
    }

    /**
     * Notifies AdTracker first, then builds a payload with the map, ids, adExtra, clamped elapsed
     * seconds, extraFlag and price fields, and posts an AdReportTask. After sending it fires
     * reportUrls whenever a device id exists, with no group check. When reporting is enabled and
     * the ReportHub client is active, it refreshes the client and records the report time. A
     * JSONException while building skips the task post, but the event is still sent.
     */
    @JProtect
    @Keep
    public static void reportAdWithPrice(Context context, AdInfo ad, String tag, Map<String, Object> map, Double d) {
        JSONObject obj = null;
        try {
            AdTracker.onPriceReport(ad);
            obj = new JSONObject();
            JSONObject jObj = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    jObj.put(entry.getKey(), entry.getValue());
                }
            }
            jObj.put(TextDecoder.decode(""), ad.adId);
            jObj.put(TextDecoder.decode(""), ad.requestId);
            obj.put(TextDecoder.decode(""), jObj.toString());
            obj.putOpt(TextDecoder.decode(""), ad.adExtra);
            float floatValue;
            // 计算经过的秒数，不小于 0
            JSONObject metaJson = ad.getMetaJson();
            Float diff = Double.valueOf((1.0 * (System.currentTimeMillis() / 1000)) - (metaJson != null ? metaJson.optDouble("", 0.0) : 0.0)).floatValue();
            if (diff > 0.0f) {
                floatValue = diff;
            } else {
                floatValue = 0.0f;
            }
            obj.putOpt(TextDecoder.decode(""), floatValue);
            obj.putOpt(TextDecoder.decode(""), ad.extraFlag);
            String price = ad.price;
            if (!TextUtils.isEmpty(price)) {
                try {
                    // Price is scaled by 100000 and rounded; for example, "1.5" becomes 150000.
                    // Unparsable text stores 0, and an empty price leaves the key out.
                    obj.put(KeyDecoder.decode(""), Math.round(Float.parseFloat(price) * 100000));
                } catch (Throwable e) {
                    obj.put(KeyDecoder.decode(""), 0);
                    e.printStackTrace();
                }
            }

            if (ad.mediaExtra != null) {
                try {
                    Object o = ad.mediaExtra.get(KeyDecoder.decode(""));
                    // Only when a mediaExtra entry parses to integer 2 is the value overridden, by
                    // d or by another mediaExtra entry, both scaled by 100000; for example, 0.02
                    // gives 2000. Non-numeric text throws, and the catch skips the override
                    // silently.
                    if (o != null && Integer.parseInt(o.toString()) == 2) {
                        if (d != null) {
                            obj.put(KeyDecoder.decode(""), Math.round(d * 100000));
                        } else {
                            o = ad.mediaExtra.get(KeyDecoder.decode(""));
                            if (o != null) {
                                obj.put(KeyDecoder.decode(""), Math.round(Double.parseDouble(o.toString()) * 100000));
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            // Posted to the handler and runs later; it is skipped if an earlier JSONException
            // aborts the try block.
            Handlers.get().post(new AdReportTask(ad, tag));
        } catch (JSONException ignored) {
        }

        EventDispatcher.Event event = new EventDispatcher.Event();
        event.tag = tag;
        event.label = TextDecoder.decode("");
        event.value = ad.value;
        event.logExtra = ad.logExtra;
        if (obj != null) {
            event.extJson = obj;
        }
        event.send(null);
        if (!TextUtils.isEmpty(DeviceIdentity.getId(SdkContext.getContext()))) {
            SdkContext.getUrlSender().send(UrlList.from(ad.reportUrls));
        }
        if (Logger.enabled) {
            Logger.debug(TextDecoder.decode(""), TextDecoder.decode("") + ad.value);
        }
        // The report goes out only when the setting is on, the client exists and is active, and
        // its reporter is non-null. The timestamp is taken before report runs and saved after it.
        if (SdkContext.getSettings().isReportEnabled()) {
            if (ReportHub.client != null && ReportHub.client.isActive()) {
                ReportHub.client.refresh();

                if (ReportHub.client.reporter != null) {
                    long now = System.currentTimeMillis();
                    ReportHub.client.reporter.report("");
                    StatsStore.getInstance().putLong("", now);
                }
            }
        }
    }

    /**
     * j is a top-level field and extra is nested as an object, left out when null. The payload is
     * logged unconditionally before sendEvent adds the ad fields, so the log shows the payload
     * without them.
     */
    public static void reportWithLog(Context context, AdInfo ad, String tag, String group, long j, JSONObject extra) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KeyDecoder.decode(""), j);
            obj.putOpt(TextDecoder.decode(""), extra);
        } catch (Exception ignored) {
        }
        Logger.debug(KeyDecoder.decode(""), KeyDecoder.decode("") + obj.toString());
        sendEvent(context, ad, tag, group, obj);
    }

    /**
     * A null extra still sends an event, with an empty payload apart from the ad fields.
     */
    public static void reportNullable(Context context, AdInfo ad, String tag, String group, JSONObject extra) {
        JSONObject json = new JSONObject();
        if (extra != null) {
            try {
                json.put(ExtraDecoder.decode(""), extra.toString());
            } catch (Exception ignored) {
            }
        }
        sendEvent(context, ad, tag, group, json);
    }

    /**
     * A non-null extra is sent as a string field through sendEvent; a null extra falls back to
     * reportBasic with only the ad fields. AdTracker is notified for the decoded group in both
     * cases, after the event is sent.
     */
    public static void reportJsonExtra(Context context, AdInfo ad, String tag, String group, JSONObject extra) {
        if (extra != null) {
            JSONObject json = new JSONObject();
            try {
                json.put(TextDecoder.decode(""), extra.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendEvent(context, ad, tag, group, json);
        } else {
            reportBasic(context, ad, tag, group);
        }
        if (TextDecoder.decode("").equals(group)) {
            AdTracker.onLabelEvent(ad);
        }
    }

    /**
     * Does nothing for a null context or param. param is stored as a string next to time, and the
     * label is empty.
     */
    public static void reportObjectWithTime(Context context, AdInfo ad, String eventName, JSONObject param, long time) {
        if (context == null || param == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put(ExtraDecoder.decode(""), param.toString());
            json.put(ExtraDecoder.decode(""), time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(context, ad, eventName, "", json);
    }

    /**
     * Any failure while copying the map is logged, and the event still goes out with what was
     * built.
     */
    public static void reportMap(Context context, AdInfo ad, String tag, String group, Map<String, Object> map) {
        JSONObject obj = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            obj.put(TextDecoder.decode(""), json.toString());
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        sendEvent(context, ad, tag, group, obj);
    }

    /**
     * Runs on the handler thread. It attaches cachedData, then checks how long ago the cached
     * entry was saved, using the multi-process store when the app runs in several processes and
     * plain preferences otherwise. A stale entry is cleared and nothing is sent. A fresh one has
     * its saved ad JSON parsed and is dispatched under the saved tag.
     */
    public static void reportCachedEvent(String cachedData) {
        Handlers.get().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject cachedJson = new JSONObject();
                    cachedJson.put(TagDecoder.decode(""), cachedData);
                    JSONObject eventJson = new JSONObject();
                    eventJson.put(TagDecoder.decode(""), cachedJson.toString());

                    long currentTimeMillis = System.currentTimeMillis();
                    long savedTime;
                    try {
                        if (AppStateUtil.isMultiProcess()) {
                            savedTime = SharedStore.getLong("", "", 0L);
                        } else {
                            SharedPreferences preferences = Prefs.get();
                            savedTime = preferences == null ? 0L : preferences.getLong("", 0L);
                        }
                    } catch (Throwable e) {
                        savedTime = 0;
                    }
                    long elapsed = currentTimeMillis - savedTime;
                    // Entries older than 600000 ms, or with a negative age after a clock change,
                    // are discarded. For example, saved 1000000 and now 1500000 gives 500000 and
                    // is kept, while now 1700000 gives 700000 and is cleared. Every path through
                    // this branch returns without sending.
                    if (elapsed > 600000 || elapsed < 0) {
                        if (AppStateUtil.isMultiProcess()) {
                            SharedStore.clear("");
                        } else {
                            SharedPreferences preferences = Prefs.get();
                            if (preferences != null) {
                                preferences.edit().clear().apply();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    eventJson.put(TagDecoder.decode(""), elapsed);

                    String savedAd = null;
                    try {
                        if (AppStateUtil.isMultiProcess()) {
                            savedAd = SharedStore.getString("", "", savedAd);
                        } else {
                            SharedPreferences preferences = Prefs.get();
                            if (preferences != null) {
                                savedAd = preferences.getString("", savedAd);
                            }
                        }
                    } catch (Throwable e) {
                        savedAd = null;
                    }
                    // If the saved ad string is missing or not valid JSON, the exception reaches
                    // the outer catch and no event is sent.
                    JSONObject adJson = new JSONObject(savedAd);
                    AdInfo cachedAd = AdParser.parse(adJson, null, null);

                    String savedTag = null;
                    try {
                        if (AppStateUtil.isMultiProcess()) {
                            savedTag = SharedStore.getString("", "", savedTag);
                        } else {
                            SharedPreferences preferences = Prefs.get();
                            if (preferences != null) {
                                savedTag = preferences.getString("", savedTag);
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    // The label is fixed. dispatchEvent drops the event when AdParser returns
                    // null.
                    dispatchEvent(cachedAd, savedTag, TagDecoder.decode(""), eventJson, null);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Same shape as reportMapEvent, but the map string is stored under a TextDecoder key and group
     * is used as the label.
     */
    public static void reportMapWithType(Context context, AdInfo ad, String tag, String group, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        try {
            JSONObject ext = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    ext.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(TextDecoder.decode(""), ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(context, ad, tag, group, json);
    }
}
