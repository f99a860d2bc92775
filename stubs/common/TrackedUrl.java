// Stand-in for the ad SDK's tracking URL: fills the VAST macros and sends GETs through the shared client.
package common;

import http.RequestBuilder;
import net.NetworkManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class TrackedUrl {
    public final String url;
    public boolean fired;

    public TrackedUrl(String url, boolean fired) {
        this.url = url;
        this.fired = fired;
    }

    public static void fireAll(List<TrackedUrl> urls, int code, long playheadMs, String asset) {
        sendRequests(buildRequests(urls, code, playheadMs, asset));
    }

    public static List<RequestBuilder> buildRequests(List<TrackedUrl> urls, int code, long playheadMs, String asset) {
        List<RequestBuilder> requests = new ArrayList<>();
        String playhead = playheadMs < 0 ? "" : String.format("%02d:%02d:%02d.%03d",
                playheadMs / 3600000, playheadMs / 60000 % 60, playheadMs / 1000 % 60, playheadMs % 1000);
        String assetUri = asset == null ? "" : URLEncoder.encode(asset, StandardCharsets.UTF_8);
        for (TrackedUrl trackedUrl : urls) {
            if (trackedUrl.url == null || trackedUrl.url.isEmpty()) {
                continue;
            }
            RequestBuilder request = NetworkManager.getInstance().client.newRequest();
            request.url = trackedUrl.url.replace("[ERRORCODE]", String.valueOf(code))
                    .replace("[CONTENTPLAYHEAD]", playhead).replace("[ASSETURI]", assetUri);
            requests.add(request);
            trackedUrl.fired = true;
        }
        return requests;
    }

    /** Sends on a background thread; failures are dropped. */
    public static void sendRequests(List<RequestBuilder> requests) {
        new Thread(() -> {
            for (RequestBuilder request : requests) {
                try {
                    request.execute();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
