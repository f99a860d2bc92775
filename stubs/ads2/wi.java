// Stand-in for the ads SDK's script loader (obfuscated wi): loads a javascript: URL into the WebView when run on its thread.
package ads2;

import android.webkit.WebView;

public final class wi implements Runnable {
    public final WebView a;
    public final String b;

    public wi(WebView webView, String script) {
        a = webView;
        b = script;
    }

    @Override
    public final void run() {
        a.loadUrl(b);
    }
}
