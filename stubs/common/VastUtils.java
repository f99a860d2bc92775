// Stand-in for the ad SDK's VAST helpers: parses a VAST time "hh:mm:ss(.mmm)".
package common;

public final class VastUtils {

    /** Milliseconds, or -1 when missing or malformed. */
    public static int parseTime(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return (int) Math.round((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Double.parseDouble(parts[2])) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
