/*
 * Wraps the private preferences file "info" with typed getters and setters. Every setter goes
 * through one shared editor and applies at once. Absent int and long keys read as 0.
 */
package com.tallavia.HeartRatf;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // One editor is created here and reused by every setter, so all writes go through the same
        // instance.
        editor = prefs.edit();
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);

    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);

    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);

    }

    public void setTrue(String key) {
        // apply() writes asynchronously, so a crash right after may lose the value even though
        // in-memory reads see it at once.
        editor.putBoolean(key, true).apply();
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

}
