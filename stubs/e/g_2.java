// Stand-in for AndroidX's AppCompatActivity (obfuscated e.g_2), with the activity-result registry `y` and request counter `x` it carries.
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class g_2 extends Activity {
    public final AtomicInteger x = new AtomicInteger();
    public final ActivityResultRegistry y = new ActivityResultRegistry(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!y.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
