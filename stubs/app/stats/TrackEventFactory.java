// Stand-in for the ad SDK's track-event factory: an event holding the ad's tracking URLs.
package app.stats;

import app.model.MaterialMeta;

import java.util.ArrayList;
import java.util.List;

public final class TrackEventFactory {
    public static TrackEvent createTrackEvent(List<String> urls, MaterialMeta meta) {
        return new TrackEvent(urls == null ? new ArrayList<>() : new ArrayList<>(urls), meta);
    }

    public static final class TrackEvent {
        public final List<String> urls;
        public final MaterialMeta meta;

        TrackEvent(List<String> urls, MaterialMeta meta) {
            this.urls = urls;
            this.meta = meta;
        }
    }
}
