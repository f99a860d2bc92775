// Stand-in for the ad SDK's HTTP call handle: the request being sent.
package http;

public final class HttpCall {
    public final PostRequest request;

    public HttpCall(PostRequest request) {
        this.request = request;
    }
}
