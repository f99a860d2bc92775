// Stand-in for the ad SDK's HTTP client: hands out GET and POST requests over HttpURLConnection.
package net;

import http.PostRequest;
import http.RequestBuilder;

public final class HttpClient {
    public int timeoutMs = 10000;

    public RequestBuilder newRequest() {
        return new RequestBuilder(this);
    }

    public PostRequest newPostRequest() {
        return new PostRequest(this);
    }
}
