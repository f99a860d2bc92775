// Stand-in for the ad SDK's common utils: JSON text to JSONObject.
package common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    public static JSONObject parseJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
