/*
 * String flag whose key b and default c are held by cp, with type 1 passed to the superclass. It
 * reads the value from JSON, a Bundle or SharedPreferences, returning the default when the key is
 * absent, and writes it to SharedPreferences.
 */
package ads2;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class StringFlag extends cp {
    public StringFlag(String key, String defaultValue) {
        super(1, key, defaultValue);
    }

    @Override
    public final Object a(JSONObject jsonObject) {
        // optString returns the default when the key is missing and turns a non-string value into
        // its string form.
        return jsonObject.optString(this.b, (String) this.c);
    }

    @Override
    public final Object b(Bundle bundle) {
        // Bundle keys carry a prefix: key x is looked up as com.google.android.gms.ads.flag.x.
        return bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.b)) ? bundle.getString("com.google.android.gms.ads.flag.".concat(this.b)) : (String) this.c;
    }

    @Override
    public final Object c(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(this.b, (String) this.c);
    }

    @Override
    public final void d(SharedPreferences.Editor editor, Object value) {
        editor.putString(this.b, (String) value);
    }
}
