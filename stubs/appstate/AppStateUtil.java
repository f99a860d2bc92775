// Stand-in for the ad SDK's process-state helper: whether settings news is broadcast between the app's processes.
package appstate;

public final class AppStateUtil {
    public static boolean broadcastEnabled;

    public static boolean isBroadcastEnabled() {
        return broadcastEnabled;
    }
}
