// Stand-in for the ad SDK's HTTP response: status, body and headers (first value of each).
package result;

import java.util.Map;

public final class HttpResponse {
    public final int code;
    public final boolean successful;
    public final String body;
    public final Map<String, String> headers;

    public HttpResponse(int code, String body, Map<String, String> headers) {
        this.code = code;
        this.successful = code >= 200 && code < 300;
        this.body = body;
        this.headers = headers;
    }
}
