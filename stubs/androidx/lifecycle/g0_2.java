// Stand-in for the ad SDK's payload cipher (obfuscated androidx.lifecycle.g0_2): Base64 of the JSON under "message".
package androidx.lifecycle;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class g0_2 {
    public static JSONObject e(JSONObject json) {
        JSONObject out = new JSONObject();
        try {
            out.put("message", Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } catch (JSONException ignored) {
        }
        return out;
    }

    public static String l(String s) {
        try {
            return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
