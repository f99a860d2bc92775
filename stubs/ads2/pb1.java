// Stand-in for the ads SDK's media DataSource (obfuscated pb1): read a, headers b, uri c, close g, open h, transfer listener m.
package ads2;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface pb1 {
    int a(byte[] buffer, int offset, int length) throws IOException;

    Map b();

    Uri c();

    void g() throws IOException;

    long h(ve1 spec) throws IOException;

    void m(us1 listener);
}
