// Stand-in for the ad SDK's settings store: fetched settings kept in a SharedPreferences file of the app context.
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.m_2;

import java.util.Iterator;

import org.json.JSONObject;

public final class SettingsStore {
    public final String name;

    public SettingsStore(String name) {
        this.name = name;
    }

    public static int getInt(String name, String key, int def) {
        Context context = m_2.a();
        try {
            return context == null ? def : context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        return getInt(name, key, def);
    }

    public void put(JSONObject json) {
        SharedPreferences.Editor editor = m_2.a().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Boolean) editor.putInt(key, (Boolean) value ? 1 : 0);
            else editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }
}
