/*
 * Lifecycle callback whose three Context hooks do nothing; only j() does work, reading the f20
 * settings held in config.e0.
 */
package ads2;

import android.content.Context;

import java.util.ArrayList;

public final class ContextCallbacks implements jn0, en0 {
    public final Context context;

    public final hi1 config;

    public ContextCallbacks(Context context, hi1 config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final void c(Context context) {
    }

    @Override
    public final void d(Context context) {
    }

    @Override
    public final void g(Context context) {
    }

    @Override
    public final void j() {
        f20 settings = this.config.e0;
        // Returns early when the settings are absent or their a flag is false, so b is read only
        // for present, enabled settings.
        if (settings == null || !settings.a) {
            return;
        }
        ArrayList list = new ArrayList();
        // An empty b is not added to the list.
        if (!this.config.e0.b.isEmpty()) {
            list.add(this.config.e0.b);
        }
    }
}
