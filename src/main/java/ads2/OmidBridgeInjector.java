/*
 * Builds a javascript: URL that calls a named method on window.omidBridge only if that object is
 * defined, and loads it in a WebView on the WebView's handler thread. Arguments become JavaScript
 * literals: null becomes a pair of double quotes, strings starting with { are inserted unquoted,
 * other strings are wrapped in double quotes without escaping, and any other value uses its
 * toString form.
 */
package ads2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public final class OmidBridgeInjector {

    public static final OmidBridgeInjector INSTANCE = new OmidBridgeInjector();

    public final void injectJavascript(WebView webView, String methodName, Object... args) {
        // A null WebView makes the call a no-op.
        if (webView == null) {
            "The WebView is null for ".concat(methodName);
            return;
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("javascript: if(window.omidBridge!==undefined){");
        sb.append("omidBridge.");
        sb.append(methodName);
        sb.append("(");
        if (args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    sb.append("\"\"");
                } else if (arg instanceof String) {
                    String text = arg.toString();
                    if (text.startsWith("{")) {
                        sb.append(text);
                    } else {
                        sb.append('"');
                        sb.append(text);
                        sb.append('"');
                    }
                } else {
                    sb.append(arg);
                }
                sb.append(",");
            }
            // Drops the comma after the last argument: args "a" and 5 yield omidBridge.m("a",5)
            // for method m.
            sb.setLength(sb.length() - 1);
        }
        sb.append(")");
        sb.append("}");
        String script = sb.toString();
        Handler handler = webView.getHandler();
        // Off the WebView's looper thread, the load is posted to its handler through wi; on that
        // thread, or when the WebView has no handler yet, loadUrl runs directly.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new wi(webView, script));
        } else {
            webView.loadUrl(script);
        }
    }

}
