// Stand-in for the ad SDK's process state: whether it runs in multi-process mode.
package state;

public class AppStateUtil {
    public static boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
