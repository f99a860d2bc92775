// Stand-in for a shared callback base (obfuscated androidx.activity.result.c_2): full-screen ad events and an HTTP response.
package androidx.activity.result;

public class c_2 {
    /** The full-screen ad is shown. */
    public void A() {
    }

    /** The full-screen ad is dismissed. */
    public void w() {
    }

    /** The full-screen ad could not be shown. */
    public void y() {
    }

    public void k(result.HttpResponse response) {
    }

    public void m(http.HttpCall call, java.io.IOException e) {
    }
}
