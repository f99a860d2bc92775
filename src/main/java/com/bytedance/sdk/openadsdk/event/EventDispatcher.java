/*
 * Sends SDK analytics events: an Event's string fields and optional JSON extras are snapshotted
 * and passed to EventLogService, and the outcome goes to an optional callback.
 */
package com.bytedance.sdk.openadsdk.event;

import callback.EventCallback;

import com.bytedance.sdk.openadsdk.core.EventLogService;

import org.json.JSONObject;

/**
 * 事件发送：把事件交给 SDK 的事件日志服务。
 */
public class EventDispatcher {

    public static class Event {
        public String category;
        public String tag;
        public String label;
        public String value;
        public String extValue;
        public String logExtra;
        public String adExtra;
        public JSONObject extJson;

        /** Hands a copy of this event, as it stands now, to the log service; never throws. */
        public void send(EventCallback callback) {
            boolean sent = false;
            try {
                // The snapshot keeps later edits to this event out of what was logged; extJson is
                // rebuilt from its text so the JSON object is not shared.
                Event copy = new Event();
                copy.category = category;
                copy.tag = tag;
                copy.label = label;
                copy.value = value;
                copy.extValue = extValue;
                copy.logExtra = logExtra;
                copy.adExtra = adExtra;
                copy.extJson = extJson == null ? null : new JSONObject(extJson.toString());
                EventLogService.log(copy);
                sent = true;
            } catch (Throwable ignored) {
            }
            // A failed JSON copy or log call leaves sent false, which the callback then receives;
            // exceptions from the callback itself are swallowed too.
            if (callback != null) {
                try {
                    callback.onResult(sent);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
