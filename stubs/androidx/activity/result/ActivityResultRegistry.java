// Stand-in for AndroidX's ActivityResultRegistry: starts a launcher's intent for a result and hands the result to its callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    public final Activity activity;
    public final Map<Integer, ActivityResultRegistry$a> launchers = new HashMap<>();
    public final Map<String, Integer> codes = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /**
     * The owner is ignored here. AndroidX refuses an owner that is already started and unregisters
     * the launcher when the owner is destroyed.
     */
    public ActivityResultRegistry$a d(String key, Activity owner, c.c_2 contract, ActivityResultCallback<Object> callback) {
        Integer code = codes.get(key);
        if (code == null) {
            code = 0x1000 + codes.size();
            codes.put(key, code);
        }
        ActivityResultRegistry$a launcher = new ActivityResultRegistry$a(this, code, contract, callback);
        launchers.put(code, launcher);
        return launcher;
    }

    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        ActivityResultRegistry$a launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.c(resultCode, data));
        return true;
    }
}
