// Stand-in for the ad SDK's stats store: named long values.
package stats;

import java.util.HashMap;
import java.util.Map;

public class StatsStore {
    private static final StatsStore INSTANCE = new StatsStore();
    public final Map<String, Long> values = new HashMap<>();

    public static StatsStore getInstance() {
        return INSTANCE;
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }
}
