// Stand-in for the ads SDK's flag base (obfuscated cp), the same flag as xo: read from JSON, a Bundle or prefs, written to an Editor.
package ads2;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class cp extends xo {
    public cp(int source, String key, Object defaultValue) {
        super(key, defaultValue);
    }

    public abstract Object a(JSONObject jsonObject);

    public abstract Object b(Bundle bundle);

    public abstract Object c(SharedPreferences sharedPreferences);

    public abstract void d(SharedPreferences.Editor editor, Object value);
}
