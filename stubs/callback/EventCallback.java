// Stand-in for the ad SDK's event-sent callback.
package callback;

public interface EventCallback {
    void onResult(boolean sent);
}
