// Stand-in for the ad SDK's click metadata: where the ad was touched.
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMetadata {
    public float x;
    public float y;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("x", x);
        json.put("y", y);
        return json;
    }
}
