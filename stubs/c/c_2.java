// Stand-in for AndroidX's StartActivityForResult contract (obfuscated c.c_2): the input is the intent, the output an ActivityResult.
package c;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public class c_2 {
    public Intent a(Context context, Object input) {
        return (Intent) input;
    }

    public Object c(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
