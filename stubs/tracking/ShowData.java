// Stand-in for the ad SDK's show data: the show time, written into a JSON payload.
package tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowData {
    public long time;

    public JSONObject fill(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("time", time);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
