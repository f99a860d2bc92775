// Stand-in for the ad SDK's GET request: fetches url over HttpURLConnection.
package http;

import net.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RequestBuilder {
    private final HttpClient client;
    public String url;

    public RequestBuilder(HttpClient client) {
        this.client = client;
    }

    /** Throws IOException on a status of 400 or more. */
    public Response execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(client.timeoutMs);
        connection.setReadTimeout(client.timeoutMs);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new Response(code, out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public static final class Response {
        public final int code;
        public final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
