// Stand-in for the ad SDK's progress helper: position as a percentage of the duration.
package app.progress;

public final class ProgressUtil {
    public static int getPercent(long position, long duration) {
        return duration <= 0 ? 0 : (int) Math.min(100, position * 100 / duration);
    }
}
