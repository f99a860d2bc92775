// Stand-in for the ads SDK's media DataSpec (obfuscated ve1): the uri a to open.
package ads2;

import android.net.Uri;

public final class ve1 {
    public final Uri a;

    public ve1(Uri uri) {
        a = uri;
    }
}
