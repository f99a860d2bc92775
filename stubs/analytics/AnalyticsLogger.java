// Stand-in for the ad SDK's analytics logger: writes each event to the Android log.
package analytics;

import android.util.Log;

import org.json.JSONObject;

public final class AnalyticsLogger {
    private static final AnalyticsLogger instance = new AnalyticsLogger();

    public static AnalyticsLogger getInstance() {
        return instance;
    }

    public void logEvent(String event, JSONObject params) {
        Log.i("AnalyticsLogger", event + " " + params);
    }
}
