// Stand-in for the ad SDK's POST request: sends its body over HttpURLConnection on a background thread.
package http;

import androidx.activity.result.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.HttpClient;

import result.HttpResponse;

public final class PostRequest {
    private final HttpClient client;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body = "";
    public String url;

    public PostRequest(HttpClient client) {
        this.client = client;
    }

    public void addHeader(String name, String value) {
        // A header needs a name (hidden names are empty here)
        if (name != null && !name.isEmpty() && value != null) headers.put(name, value);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void enqueue(c_2 callback) {
        new Thread(() -> {
            HttpResponse response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.m(new HttpCall(this), e);
                return;
            }
            callback.k(response);
        }).start();
    }

    private HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(client.timeoutMs);
        connection.setReadTimeout(client.timeoutMs);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            connection.setRequestProperty(h.getKey(), h.getValue());
        }
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            Map<String, String> received = new HashMap<>();
            for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) received.put(h.getKey(), h.getValue().get(0));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new HttpResponse(code, bytes.toString("UTF-8"), received);
        } finally {
            connection.disconnect();
        }
    }
}
