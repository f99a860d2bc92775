// Stand-in for the ad SDK's network manager: one shared HTTP client.
package net;

public final class NetworkManager {
    private static NetworkManager instance;
    public final HttpClient client = new HttpClient();

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }
}
