// Stand-in for the ad SDK's environment snapshot (utils.EnvironmentInfo): OS, model and package.
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentInfo {
    public static JSONObject collect(Context context, boolean full) {
        JSONObject json = new JSONObject();
        try {
            json.put("os", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
            json.putOpt("package", context == null ? null : context.getPackageName());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
