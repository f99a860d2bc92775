// Stand-in for the ad SDK's process helper: whether the SDK runs across several processes.
package app.process;

public final class AppStateUtil {
    public static boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
