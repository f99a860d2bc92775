// Stand-in for the ad network's event log service; not rebuilt: keeps the events it receives, in order.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.event.EventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventLogService {
    public static final List<EventDispatcher.Event> received = Collections.synchronizedList(new ArrayList<>());

    public static void log(EventDispatcher.Event event) {
        received.add(event);
    }
}
